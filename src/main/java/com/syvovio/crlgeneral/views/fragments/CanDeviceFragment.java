/*
 * Lists CAN messages reported by one device and lets the user send a CAN frame to it. Incoming
 * JSON rows go through setCanUseData, which only stores them, or parseCanData, which stores and
 * redraws; both append to canDeviceBeanList, the same list the adapter shows. A send begins in
 * onViewClicked: the dialog input is converted, a loading dialog appears, and sendCanData starts a
 * 30 s countdown before sending. The countdown and loading dialog end through parseSetResult,
 * noticeControl, sendMessageFail or timeOut. deviceId must be set with setDeviceId before any
 * send.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.CanDeviceBean;
import com.syvovio.crlgeneral.beans.SetDeviceCanDataBean;
import com.syvovio.crlgeneral.utils.DataUtil;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.GsonUtil;
import com.syvovio.crlgeneral.utils.interfaces.DialogGeneralCallBack;
import com.syvovio.crlgeneral.utils.interfaces.SendMessageToDeviceCallBack;
import com.syvovio.crlgeneral.views.widgets.SpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adapters.AdapterCanDeviceData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CanDeviceFragment extends BaseFragment {

    @BindView(R.id.can_data)
    RecyclerView canData;
    @BindView(R.id.can_control)
    Button canControl;
    @BindView(R.id.info_clear)
    Button infoClear;
    /**
     * Set to true once onCreateView has run; this class never sets it back to false.
     */
    public boolean isCreated;
    private AdapterCanDeviceData adapterCanDeviceData;
    /**
     * This same list object is handed to the adapter, so rows appended here are the rows the
     * adapter displays.
     */
    private List<CanDeviceBean> canDeviceBeanList = new ArrayList<>();
    private String deviceId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_can_device, container, false);
        ButterKnife.bind(this, view);
        isCreated = true;
        // Shows rows that setCanUseData appended while no view existed.
        if (canDeviceBeanList.size() > 0) {
            initAdapterAndRefreshData(canDeviceBeanList);
        }
        return view;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * A RecyclerView without an adapter, a new view's included, gets one built around the given
     * list. Otherwise the adapter is handed the list again and redraws every row.
     */
    private void initAdapterAndRefreshData(List<CanDeviceBean> canDeviceBeanList) {
        if (null == canData.getAdapter()) {
            adapterCanDeviceData = new AdapterCanDeviceData(R.layout.adapter_can_data_item, canDeviceBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            //设置布局管理器
            canData.setLayoutManager(linearLayoutManager);
            //设置分割线
            canData.addItemDecoration(new SpaceItemDecoration(0));
            //设置Adapter
            canData.setAdapter(adapterCanDeviceData);
        } else {
            adapterCanDeviceData.setNewInstance(canDeviceBeanList);
            adapterCanDeviceData.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.can_control)
    public void onViewClicked() {
        // An offline device only gets a toast; no dialog opens.
        if (DeviceUtil.getInstance().isThisDeviceOnline(deviceId)) {
            DialogUtil.getInstance().showSetDeviceCanData("SetCan", new DialogGeneralCallBack() {
                @Override
                public void confirm(String busId, String canId, String canData) {
                    // The data text is trimmed, then base64-encoded by DataUtil.
                    String canDataBase64 = DataUtil.getInstance().base64StartEncoder(canData.trim());
                    // canId is read as hex, so "1A" becomes 26. Integer.parseInt throws
                    // NumberFormatException for text that is not hex.
                    Log.e("info", "can id 转换之后的：" + Integer.parseInt(canId, 16));
                    // The loading dialog opened here is closed by parseSetResult, noticeControl,
                    // sendMessageFail or timeOut.
                    DialogUtil.getInstance().showLoadingDialog();
                    sendCanData(canDataBase64, busId, Integer.parseInt(canId, 16));
                }

                @Override
                public void cancel(String info) {
                    showMessage(info);
                }
            });
        } else {
            showMessage(getResources().getString(R.string.device_is_offline));
        }
    }

    private void sendCanData(String canDataBase64, String busId, int canId) {
        // Started before sending, so a device that never answers still ends in timeOut after 30000
        // ms.
        startTimeCountDown(30000);
        SetDeviceCanDataBean setDeviceCanDataBean = new SetDeviceCanDataBean();
        setDeviceCanDataBean.setMessageType(7);
        setDeviceCanDataBean.setMessage(canDataBase64);
        // busId is parsed as decimal, so "2" becomes 2.
        setDeviceCanDataBean.setBusId(Integer.parseInt(busId));
        setDeviceCanDataBean.setCanId(canId);
        String sendMessage = GsonUtil.getInstance().objectToString(setDeviceCanDataBean);
        DeviceUtil.getInstance().sendMessageToDevice(deviceId, sendMessage, new SendMessageToDeviceCallBack() {
            // Success only means the message was sent; the countdown keeps running until
            // parseSetResult or noticeControl handles the reply.
            @Override
            public void sendMessageSuucess() {

            }

            @Override
            public void sendMessageFail(String errorMessage) {
                // A send failure cancels the countdown and closes the loading dialog straight
                // away, then reports failure.
                DialogUtil.getInstance().dismissLoadingDialog();
                stopTimeCountDown();
                showMessage(getResources().getString(R.string.set_fail));
            }
        });
    }

    /**
     * Only appends the parsed row to the list. The screen updates later, in onCreateView or on the
     * next parseCanData. An absent "Message" or field leaves it empty, or 0 for packageId. Expected
     * shape: {"Message":{"busId":"1","canId":"…","data":"…","packageId":"3"}}.
     */
    public void setCanUseData(String message) {
        try {
            JSONObject object = new JSONObject(message);
            String busId = "";
            String canId = "";
            String canData = "";
            int packageId = 0;
            if (object.has("Message")) {
                JSONObject messages = object.optJSONObject("Message");
                busId = messages.optString("busId");
                canId = messages.optString("canId");
                canData = messages.optString("data");
                packageId = messages.optInt("packageId");
            }
            CanDeviceBean canDeviceBean = new CanDeviceBean();
            canDeviceBean.setBusId(busId);
            canDeviceBean.setCanId(canId);
            canDeviceBean.setPackageId(packageId);
            canDeviceBean.setCanData(canData);
            // Nothing is checked for duplicates; each call adds one row.
            canDeviceBeanList.add(canDeviceBean);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * 解析 can 数据
     *
     * @param message
     */
    public void parseCanData(String message) {
        // Parses exactly as setCanUseData does but redraws the list at once, which reads canData
        // and so needs a bound view.
        try {
            JSONObject object = new JSONObject(message);
            String busId = "";
            String canId = "";
            String canData = "";
            int packageId = 0;
            if (object.has("Message")) {
                JSONObject messages = object.optJSONObject("Message");
                busId = messages.optString("busId");
                canId = messages.optString("canId");
                canData = messages.optString("data");
                packageId = messages.optInt("packageId");
            }
            CanDeviceBean canDeviceBean = new CanDeviceBean();
            canDeviceBean.setBusId(busId);
            canDeviceBean.setCanId(canId);
            canDeviceBean.setPackageId(packageId);
            canDeviceBean.setCanData(canData);
            canDeviceBeanList.add(canDeviceBean);
            initAdapterAndRefreshData(canDeviceBeanList);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    public void parseSetResult(String message) {
        // The countdown and loading dialog are cleared before parsing, so a malformed reply still
        // clears them.
        stopTimeCountDown();
        dismissLoading();
        try {

            JSONObject object = new JSONObject(message);
            String result = "";
            if (object.has("result")) {
                result = object.optString("result");
            }
            // Only the exact, case-sensitive "ok" counts as success: {"result":"ok"} reports
            // success, while {"result":"OK"} or a missing key reports failure.
            if (TextUtils.equals("ok", result)) {
                showMessage(getResources().getString(R.string.set_success));
            } else {
                showMessage(getResources().getString(R.string.set_fail));
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    public void noticeControl(String message) {
        // The text is shown as received, and the pending send is then ended.
        showMessage(message);
        dismissLoading();
        stopTimeCountDown();
    }

    @OnClick(R.id.info_clear)
    public void clearClicked() {
        // Clears the list the adapter shares. The adapter is null until the first rows have been
        // drawn.
        canDeviceBeanList.clear();
        if (adapterCanDeviceData != null) {
            adapterCanDeviceData.setNewInstance(canDeviceBeanList);
            adapterCanDeviceData.notifyDataSetChanged();
        }
    }

    @Override
    public void timeOut() {
        super.timeOut();
        dismissLoading();
        showMessage(getResources().getString(R.string.set_fail));
    }
}
