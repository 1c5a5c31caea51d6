/*
 * Lists BLE devices by name and MAC with a checkbox, and passes each checkbox tap to the
 * registered callback with the row position, the new checked state, the MAC and the name.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.BleUpgradeBean;
import com.syvovio.crlgeneral.views.widgets.interfaces.UpgradeBleCheckCallBack;

import java.util.List;

public class AdapterBleUpgrade extends BaseQuickAdapter<BleUpgradeBean, BaseViewHolder> {

    private UpgradeBleCheckCallBack upgradeBleCheckCallBack;


    public AdapterBleUpgrade(int layoutResId, List<BleUpgradeBean> data) {
        super(layoutResId, data);
    }

    public UpgradeBleCheckCallBack getUpgradeBleCheckCallBack() {
        return upgradeBleCheckCallBack;
    }

    public void setUpgradeBleCheckCallBack(UpgradeBleCheckCallBack upgradeBleCheckCallBack) {
        this.upgradeBleCheckCallBack = upgradeBleCheckCallBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BleUpgradeBean item) {
        helper.setText(R.id.ble_device_name, item.getBleName());
        helper.setText(R.id.ble_device_mac, item.getBleMac());
        final CheckBox checkBox = helper.getView(R.id.check_state);
        // The box mirrors the bean on each bind. A tap does not write back to the bean, so the
        // callback must update isSelected, or a rebind resets the box.
        checkBox.setChecked(item.isSelected());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upgradeBleCheckCallBack != null) {
                    // By the time onClick runs the box has already toggled, so isChecked gives the
                    // new state.
                    upgradeBleCheckCallBack.checkedCallBack(helper.getPosition(), checkBox.isChecked(), item.getBleMac(), item.getBleName());
                }
            }
        });
    }
}
