/*
 * Lists the RS422 packets received for one device and sends user-entered RS422 data to it.
 * Incoming JSON goes through setRs422Data, which only stores a packet, or parseRs422Data, which
 * stores it and refreshes the list. deviceRs422BeanList outlives the view, and onCreateView
 * replays it. Sending runs onViewClicked, the dialog, then sendRs422Data, which shows a loading
 * dialog and starts a countdown; parseControlRs422Back, noticeControl, the send-failure callback
 * and timeOut each dismiss the loading. setDeviceId must be called before sending.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.DeviceRs422Bean;
import com.syvovio.crlgeneral.beans.SetRs422DataBean;
import com.syvovio.crlgeneral.utils.DataUtil;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.GsonUtil;
import com.syvovio.crlgeneral.utils.interfaces.DialogSetRs422CallBack;
import com.syvovio.crlgeneral.utils.interfaces.SendMessageToDeviceCallBack;
import com.syvovio.crlgeneral.views.widgets.SpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adapters.AdapterRs422Data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Rs422Fragment extends BaseFragment {

    /**
     * Set true in onCreateView and never reset in this class, so it only tells whether a view was
     * created at least once.
     */
    public boolean isCreated;
    @BindView(R.id.rs422_data)
    RecyclerView rs422Data;
    @BindView(R.id.rs422_control)
    Button rs422Control;
    @BindView(R.id.info_clear)
    Button infoClear;

    /**
     * Used both for the online check and as the send target, so it stays null until setDeviceId is
     * called.
     */
    private String deviceId;
    private String sr422UseData;
    private AdapterRs422Data adapterRs422Data;
    /**
     * The adapter is given this same list instance, so appending here and clearing in place change
     * what the adapter holds.
     */
    private List<DeviceRs422Bean> deviceRs422BeanList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rs422, container, false);
        ButterKnife.bind(this, view);
        //创建标记
        isCreated = true;
        // Packets stored by setRs422Data before the view existed are shown here. An empty list
        // leaves the RecyclerView without an adapter until the first parseRs422Data.
        if (deviceRs422BeanList != null && deviceRs422BeanList.size() > 0) {
            initAdapterAndRefreshData(deviceRs422BeanList);
        }
        return view;
    }

    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 设置设备ID
     *
     * @param deviceId 设备ID
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 初始化适配器并刷新数据器
     *
     * @param deviceRs422List RS422原始数据
     */
    private void initAdapterAndRefreshData(List<DeviceRs422Bean> deviceRs422List) {
        // A RecyclerView without an adapter, a new view's included, gets a new adapter and its
        // setup. Otherwise the list goes to the existing adapter. Both need rs422Data bound.
        if (rs422Data.getAdapter() == null) {
            adapterRs422Data = new AdapterRs422Data(R.layout.adapter_rs422_item, deviceRs422List);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The decoration is added only on first setup, so repeated refreshes do not stack
            // extra spacing.
            rs422Data.addItemDecoration(new SpaceItemDecoration(0));
            rs422Data.setLayoutManager(linearLayoutManager);
            rs422Data.setAdapter(adapterRs422Data);
        } else {
            adapterRs422Data.setNewInstance(deviceRs422List);
            // A full-data notify redraws every row, which covers both appended and cleared
            // entries.
            adapterRs422Data.notifyDataSetChanged();
        }
    }

    /**
     * 清除全部的数据
     */
    @OnClick(R.id.info_clear)
    public void onClearClicked() {
        // The list is cleared in place even without an adapter, so a later view starts empty.
        deviceRs422BeanList.clear();
        if (adapterRs422Data != null) {
            adapterRs422Data.setNewInstance(deviceRs422BeanList);
            adapterRs422Data.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.rs422_control)
    public void onViewClicked() {
        // An offline device gets only a message, and no dialog is shown.
        if (DeviceUtil.getInstance().isThisDeviceOnline(deviceId)) {
            DialogUtil.getInstance().showSetDeviceRs422Data("Set Rs422", new DialogSetRs422CallBack() {
                @Override
                public void confirm(String packId, String data) {
                    // A non-numeric packId is dropped with no message. The numeric value is sent
                    // as the port number.
                    if (DataUtil.getInstance().isNumber(packId)) {
                        sendRs422Data(data, Integer.parseInt(packId));
                    }
                }

                @Override
                public void cancel(String info) {
                    // Cancelling with empty info shows nothing.
                    if (!TextUtils.isEmpty(info)) {
                        showMessage(info);
                    }
                }
            });
        } else {
            showMessage(getResources().getString(R.string.device_is_offline));
        }
    }

    /**
     * 实时设置RS422数据
     *
     * @param rS422Data RS422原始数据
     */
    public void setRs422Data(String rS422Data) {
        // Appends the packet but does not refresh the adapter, so it appears only on the next
        // onCreateView or parseRs422Data. Malformed JSON is printed and ignored, and no packet is
        // added without a "Message" object. Missing keys give "" for port and data and 0 for
        // packageId.
        try {
            JSONObject jsonObject = new JSONObject(rS422Data);
            JSONObject messageJson = jsonObject.optJSONObject("Message");
            if (messageJson != null) {
                DeviceRs422Bean deviceRs422Bean = new DeviceRs422Bean();
                deviceRs422Bean.setPort(messageJson.optString("port"));
                deviceRs422Bean.setPackageId(messageJson.optInt("packageId"));
                deviceRs422Bean.setData(messageJson.optString("data"));
                deviceRs422BeanList.add(deviceRs422Bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新RS422数据
     *
     * @param rS422Data rs422数据
     */
    public void parseRs422Data(String rS422Data) {
        // Same parsing as setRs422Data, plus a list refresh, so rs422Data must already be bound.
        // For example, {"Message":{"port":"1","packageId":3,"data":"x"}} appends a row with port
        // "1" and package 3.
        try {
            JSONObject jsonObject = new JSONObject(rS422Data);
            JSONObject messageJson = jsonObject.optJSONObject("Message");

            if (messageJson != null) {
                DeviceRs422Bean deviceRs422Bean = new DeviceRs422Bean();
                deviceRs422Bean.setPort(messageJson.optString("port"));
                deviceRs422Bean.setPackageId(messageJson.optInt("packageId"));
                deviceRs422Bean.setData(messageJson.optString("data"));
                deviceRs422BeanList.add(deviceRs422Bean);
                initAdapterAndRefreshData(deviceRs422BeanList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析控制操作返回
     *
     * @param backData 解析数据
     */
    public void parseControlRs422Back(String backData) {
        // The wait ends before parsing, so even a malformed reply clears the loading and
        // countdown, but it then shows no message.
        stopTimeCountDown();
        dismissLoading();
        try {
            JSONObject jsonObject = new JSONObject(backData);
            String result = jsonObject.optString("result");
            // Only an exact "ok" counts as success; a missing result reads as "" and shows
            // set_fail.
            if (TextUtils.equals("ok", result)) {
                showMessage(getResources().getString(R.string.set_success));
            } else {
                showMessage(getResources().getString(R.string.set_fail));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送Rs422数据
     *
     * @param data       RS422数据
     * @param portNumber 端口号
     */
    private void sendRs422Data(String data, int portNumber) {
        // The loading dialog and a 30000 countdown start before sending, and each outcome path
        // below, along with parseControlRs422Back, noticeControl and timeOut, dismisses the
        // loading.
        DialogUtil.getInstance().showLoadingDialog();
        startTimeCountDown(30000);
        //发送Message数据
        SetRs422DataBean setRs422DataBean = new SetRs422DataBean();
        setRs422DataBean.setMessageType(10);
        // The text entered in the dialog is encoded with base64StartEncoder before it is placed in
        // the message.
        setRs422DataBean.setMessage(DataUtil.getInstance().base64StartEncoder(data));
        setRs422DataBean.setPort(portNumber);
        // The bean is serialized to JSON text by GsonUtil before being handed to DeviceUtil.
        String sendMessage = GsonUtil.getInstance().objectToString(setRs422DataBean);
        DeviceUtil.getInstance().sendMessageToDevice(deviceId, sendMessage, new SendMessageToDeviceCallBack() {
            @Override
            public void sendMessageSuucess() {
                // A successful send only logs, and the loading stays until a reply, noticeControl
                // or timeOut.
                Log.e("info", "Rs422设置消息发送成功");
            }

            @Override
            public void sendMessageFail(String failMessage) {
                // A failed send ends the wait at once and reports set_fail; failMessage is not
                // shown.
                dismissLoading();
                stopTimeCountDown();
                showMessage(getResources().getString(R.string.set_fail));
            }
        });
    }

    /**
     * 提示控制信息并关闭倒计时
     *
     * @param infoMessage 提示内容
     */
    public void noticeControl(String infoMessage) {
        // Lets outside code end a pending send with any message, such as a device-side notice.
        showMessage(infoMessage);
        dismissLoading();
        stopTimeCountDown();
    }

    @Override
    public void timeOut() {
        // Expiry shows set_fail after the base class handling and hides the loading dialog.
        super.timeOut();
        dismissLoading();
        showMessage(getResources().getString(R.string.set_fail));
    }
}
