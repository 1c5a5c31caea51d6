/*
 * Lets the user choose one of three network connection methods (Ethernet, mobile, Wi-Fi) for a
 * device, sends that choice as a JSON message, and reacts to the device's reply. initData sets the
 * mode from the intent: with a device bean it preselects the current method and shows the send
 * button, otherwise it shows only the next-step button. Sending shows a loading dialog and starts
 * a 30-second countdown. The reply arrives through receiveEventBusMessage, while timeOut sets
 * isTimeOut so that any later reply is ignored. A non-zero result opens a notice that can lead on
 * to the 4G or Wi-Fi configuration screen.
 */
package com.syvovio.crlgeneral.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.DeviceBasicInfoBean;
import com.syvovio.crlgeneral.beans.DeviceConnectWayBean;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.GsonUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.eventbus.MyEventBus;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.utils.interfaces.DialogOnlyNoticeCallBack;
import com.syvovio.crlgeneral.utils.interfaces.SendMessageToDeviceCallBack;
import com.syvovio.crlgeneral.views.base.BaseActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：设置设备（相当于配网）连接网络方式
 */

public class SetDeviceConnectWayActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.ethernet_configure)
    TextView ethernetConfigure;
    @BindView(R.id.ethernet_configure_img)
    CheckBox ethernetConfigureImg;
    @BindView(R.id.ethernet_configure_area)
    RelativeLayout ethernetConfigureArea;
    @BindView(R.id.mobile_configure)
    TextView mobileConfigure;
    @BindView(R.id.mobile_configure_img)
    CheckBox mobileConfigureImg;
    @BindView(R.id.mobile_configure_area)
    RelativeLayout mobileConfigureArea;
    @BindView(R.id.wifi_configure)
    TextView wifiConfigure;
    @BindView(R.id.wifi_configure_img)
    CheckBox wifiConfigureImg;
    @BindView(R.id.wifi_configure_area)
    RelativeLayout wifiConfigureArea;
    @BindView(R.id.configure_btn_by_ble)
    Button configureBtnByBle;
    @BindView(R.id.configure_btn)
    Button configureBtn;

    private Unbinder unbinder;
    /**
     * Holds either the type parsed from the device bean in initData or the visible label of the
     * tapped row, and both forms are later passed to parseNetworkToType.
     */
    private String selectedConnectWay; //选择的联网方式（Ethernet Configure、Wi-Fi Configure、Mobile Configure）
    /**
     * Reset to false on every send and set to true by timeOut; receiveEventBusMessage drops
     * replies while it is true.
     */
    private boolean isTimeOut;  // 是否已经超时
    private DeviceBasicInfoBean deviceBasicInfoBean;
    /**
     * Device name taken from the intent bean, used both as the send address and to match incoming
     * bus messages; it stays null when no bean was passed.
     */
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_device_connect_way);
        unbinder = ButterKnife.bind(this);
        // DialogUtil is a shared instance, so it is pointed at this activity before any loading or
        // notice dialog is shown here.
        DialogUtil.getInstance().setContext(this);
        registerEventBus();
        middleTitle.setText(getResources().getString(R.string.network_way_title));
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // A bean under paramOne means the device is already known, so its current method is
        // preselected and direct sending is offered; without it only the next-step button remains
        // and deviceId stays null.
        if (intent.getSerializableExtra(IntentUtils.getInstance().paramOne) != null) {
            deviceBasicInfoBean = (DeviceBasicInfoBean) intent.getSerializableExtra(IntentUtils.getInstance().paramOne);
            deviceId = deviceBasicInfoBean.getDeviceName();

            selectedConnectWay = DeviceUtil.getInstance().parseDeviceNetWorkType(deviceBasicInfoBean.getNetworkType());
            setCurrentSelect();
            configureBtnByBle.setVisibility(View.GONE);
            configureBtn.setText(getResources().getString(R.string.send_configure));
        } else {
            configureBtn.setVisibility(View.GONE);
            configureBtnByBle.setText(getResources().getString(R.string.next_step));
        }
    }

    @OnClick({R.id.back_btn, R.id.ethernet_configure_img, R.id.ethernet_configure_area,
            R.id.mobile_configure_img, R.id.mobile_configure_area,
            R.id.wifi_configure_img, R.id.wifi_configure_area,
            R.id.configure_btn_by_ble, R.id.configure_btn
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.ethernet_configure_area:
            case R.id.ethernet_configure_img:
                // The three check boxes act as one radio group: each branch checks its own box,
                // clears the other two and records that row's label.
                mobileConfigureImg.setChecked(false);
                wifiConfigureImg.setChecked(false);
                ethernetConfigureImg.setChecked(true);
                selectedConnectWay = ethernetConfigure.getText().toString();
                break;
            case R.id.mobile_configure_area:
            case R.id.mobile_configure_img:
                mobileConfigureImg.setChecked(true);
                wifiConfigureImg.setChecked(false);
                ethernetConfigureImg.setChecked(false);
                selectedConnectWay = mobileConfigure.getText().toString();
                break;
            case R.id.wifi_configure_area:
            case R.id.wifi_configure_img:
                mobileConfigureImg.setChecked(false);
                wifiConfigureImg.setChecked(true);
                ethernetConfigureImg.setChecked(false);
                selectedConnectWay = wifiConfigure.getText().toString();
                break;
            case R.id.configure_btn:
                // The checks run in order: a method must be chosen, then the device must be
                // online, before any dialog or countdown starts.
                if (TextUtils.isEmpty(selectedConnectWay)) {
                    showMessage(getResources().getString(R.string.set_one_connect_way));
                    return;
                }

                if (!DeviceUtil.getInstance().isThisDeviceOnline(deviceId)) {
                    showFailedDialog(getResources().getString(R.string.device_is_offline));
                    return;
                }
                DialogUtil.getInstance().showLoadingDialog(); //显示loading框
                isTimeOut = false;
                // 30000 ms wait; if no reply is handled first, timeOut fires and sets isTimeOut.
                startTimeCountdown(30000);
                DeviceConnectWayBean deviceConnectWayBean = new DeviceConnectWayBean();
                deviceConnectWayBean.setMessageType(Constant.setDeviceNetworkType);
                // The message carries Constant.setDeviceNetworkType as its type and the numeric
                // type parsed from the chosen label, and GsonUtil serializes it to JSON.
                deviceConnectWayBean.setNetworkType(DeviceUtil.getInstance().parseNetworkToType(selectedConnectWay));
                String sendMessageToDevice = GsonUtil.getInstance().objectToString(deviceConnectWayBean);
                DeviceUtil.getInstance().sendMessageToDevice(deviceId, sendMessageToDevice, new SendMessageToDeviceCallBack() {
                    @Override
                    public void sendMessageSuucess() {
                        // Success only logs, because the real outcome comes later as a bus event
                        // or as the timeout.
                        Log.e("info", "发送设置联网方式消息成功");
                    }

                    @Override
                    public void sendMessageFail(String errorCode) {
                        // On send failure the wait ends at once, so the loading dialog does not
                        // stay up until the timeout.
                        stopTimeCountdown();
                        DialogUtil.getInstance().dismissLoadingDialog();
                        showFailedDialog("Command send fail");
                    }
                });
                // The bus registration is dropped and then made again after sending, so this
                // activity is registered when the device's reply is posted.
                MyEventBus.getInstance().unRegister(this);
                MyEventBus.getInstance().register(this, this);
                break;
            default:
                break;
        }
    }

    /**
     * 查询网络状态，根据网络状态配置
     */
    private void checkDeviceNetWork() {
        Map parameter = new ArrayMap();
        parameter.put("messageType", 4);
        // A send failure clears the countdown and dialog and shows the error code, while success
        // only logs.
        DeviceUtil.getInstance().sendMessageToDevice(deviceId, GsonUtil.getInstance().objectToString(parameter), new SendMessageToDeviceCallBack() {
            @Override
            public void sendMessageSuucess() {
                Log.e("info", "发送设置联网方式消息成功");
            }

            @Override
            public void sendMessageFail(String errorCode) {
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                showFailedDialog("Bluetooth Write error-" + errorCode);
            }
        });
    }

    /**
     * 根据设备给予的状态信息，显示当前连接方式选中状态
     */
    private void setCurrentSelect() {
        // Parses the bean's type again instead of reading selectedConnectWay; if the type matches
        // none of the three constants, no box is changed.
        String netWorkType = DeviceUtil.getInstance().parseDeviceNetWorkType(deviceBasicInfoBean.getNetworkType());
        if (TextUtils.equals(netWorkType, Constant.deviceNetworkWifi)) {
            mobileConfigureImg.setChecked(false);
            wifiConfigureImg.setChecked(true);
            ethernetConfigureImg.setChecked(false);
        } else if (TextUtils.equals(netWorkType, Constant.deviceNetwork4G)) {
            mobileConfigureImg.setChecked(true);
            wifiConfigureImg.setChecked(false);
            ethernetConfigureImg.setChecked(false);
        } else if (TextUtils.equals(netWorkType, Constant.deviceNetworkEthernet)) {
            mobileConfigureImg.setChecked(false);
            wifiConfigureImg.setChecked(false);
            ethernetConfigureImg.setChecked(true);
        }
    }

    @Override
    public void receiveEventBusMessage(MyEventData myEventData) {
        Log.e("info", "设置设备联网方式页面收到设备消息：类型：" + myEventData.getData());
        // Only events whose message contains deviceId and whose id is
        // hubReceiveDeviceSetNetWorkType are handled, and a null deviceId skips them all; the
        // match is by substring, not equality.
        if (null != myEventData && deviceId != null && myEventData.getMessage().contains(deviceId)
                && myEventData.getEventId() == Constant.hubReceiveDeviceSetNetWorkType) {
            // 接收到设置联网方式的回复
            Log.e("info", "接收到设置联网方式的回复");
            // A reply after timeOut is dropped because the user has already seen the timeout
            // notice.
            if (isTimeOut) {
                return;
            }
            JSONObject jsonObject = null;
            int result = -1;
            try {
                jsonObject = new JSONObject(myEventData.getData().toString());
                // optInt yields 0 when "result" is missing, so a reply such as {} is treated like
                // an explicit 0.
                result = jsonObject.optInt("result");
                // Result 0 means the method is already set, so the activity stops listening, tells
                // the user and closes; any other value leaves it open and offers the matching
                // configuration screen.
                if (result == 0) {
                    // 之前已经配过，这里提醒用户已经配过即可
                    MyEventBus.getInstance().unRegister(this);
                    stopTimeCountdown();
                    DialogUtil.getInstance().dismissLoadingDialog();
                    showMessage(getResources().getString(R.string.order_served));
                    finish();
                } else {
                    // 还未配置过发送的方式，引导用户再了解一部分信息
                    stopTimeCountdown();
                    DialogUtil.getInstance().dismissLoadingDialog();
                    // The numeric type parsed from selectedConnectWay decides which screen, if
                    // any, the dialog's confirm button opens.
                    showFailedDialog(getResources().getString(R.string.need_to_configure), DeviceUtil.getInstance().parseNetworkToType(selectedConnectWay));
                }
            } catch (JSONException e) {
                // Unparseable data is only printed, so the countdown and loading dialog stay until
                // timeOut.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void timeOut() {
        super.timeOut();
        // Set before the notice is shown, so a reply arriving afterwards is dropped.
        isTimeOut = true;
        DialogUtil.getInstance().dismissLoadingDialog();
        showFailedDialog(getResources().getString(R.string.configure_time_out));
    }

    /**
     * 指令发送失败、超时等，弹出提示信息
     *
     * @param noticeInfo: 提示信息
     */
    public void showFailedDialog(String noticeInfo) {
        // Posting through runOnUiThread lets send callbacks and the timeout path call this from
        // any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both buttons do nothing; the dialog is only a notice.
                DialogUtil.getInstance().showOneBtnDialog("Notice", noticeInfo, new DialogOnlyNoticeCallBack() {
                    @Override
                    public void sure() {

                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

    /**
     * 指令发送失败、超时等，弹出提示信息
     *
     * @param noticeInfo: 提示信息
     */
    public void showFailedDialog(String noticeInfo, int networkType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().showOneBtnDialog("Notice", noticeInfo, new DialogOnlyNoticeCallBack() {
                    @Override
                    public void sure() {
                        // 根据选择的联网方式跳转到对应的配置页面
                        DialogUtil.getInstance().dismissLoadingDialog();
                        // Only the 4G and Wi-Fi types lead to another screen; for Ethernet or any
                        // other type, confirming does nothing further.
                        if (networkType == (Constant.deviceNetwork4GInt)) {
                            // The 4G screen gets the literal "remote" as its extra, the Wi-Fi
                            // screen gets Constant.fromDeviceSet, and each also receives deviceId.
                            IntentUtils.getInstance().toNextActivity(SetDeviceConnectWayActivity.this, Configure4GActivity.class, false, "remote", deviceId);
                        } else if (networkType == (Constant.deviceNetworkWifiInt)) {
                            IntentUtils.getInstance().toNextActivity(SetDeviceConnectWayActivity.this, ConfigureWiFiActivity.class, false, Constant.fromDeviceSet, deviceId);
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });
    }

}
