/*
 * Lists scanned BLE devices with a button labelled connect or disconnect by their current link
 * state, and passes each tap to a callback with that state and the row's position.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.utils.BleUtil;
import com.syvovio.crlgeneral.utils.interfaces.BluetoothConnectBtnCallBack;
import com.clj.fastble.data.BleDevice;

import java.util.List;

public class AdapterBlueToothList extends BaseQuickAdapter<BleDevice, BaseViewHolder> {

    private BluetoothConnectBtnCallBack bluetoothConnectBtnCallBack;

    public AdapterBlueToothList(int layoutResId, List<BleDevice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BleDevice item) {
        helper.setText(R.id.device_name, item.getName());
        helper.setText(R.id.mac_address, item.getMac());
        // The label shows the state at bind time only and changes only when the row is rebound.
        if (BleUtil.getInstance().isConnected(item.getMac())) {
            helper.setText(R.id.connect_btn, R.string.disconnect);
        } else {
            helper.setText(R.id.connect_btn, R.string.connect);
        }
        helper.getView(R.id.connect_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothConnectBtnCallBack != null) {
                    Log.e("connect", "点击了蓝牙连接");
                    // The connection state is queried again at tap time instead of being read from
                    // the label, so the callback acts on the live state even if the row is stale.
                    // The position is looked up from the item, not from the holder.
                    bluetoothConnectBtnCallBack.connectOrDisConnect(BleUtil.getInstance().isConnected(item), getItemPosition(item));
                }
            }
        });
    }

    public BluetoothConnectBtnCallBack getBluetoothConnectBtnCallBack() {
        return bluetoothConnectBtnCallBack;
    }

    public void setBluetoothConnectBtnCallBack(BluetoothConnectBtnCallBack bluetoothConnectBtnCallBack) {
        this.bluetoothConnectBtnCallBack = bluetoothConnectBtnCallBack;
    }
}
