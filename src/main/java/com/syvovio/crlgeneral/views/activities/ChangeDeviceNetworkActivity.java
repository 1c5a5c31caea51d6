/*
 * Lets the user pick the network interface, or a pair of interfaces, a device should use, and
 * sends that choice to the device over BLE. It has two modes chosen in initData: with a
 * DeviceBasicInfoBean extra it preselects from the bean, otherwise it first asks the device over
 * BLE for its current type. The device's BLE replies arrive as event-bus messages, which
 * parseConfigureResult sorts by messageType. While each request is pending a countdown runs and a
 * loading dialog shows; a reply, a write failure or timeOut ends both. A failed result can lead on
 * to the 4G or WiFi configuration screens through showFailedDialog.
 */
package com.syvovio.crlgeneral.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.syvovio.crlgeneral.app.BaseApplication;
import com.syvovio.crlgeneral.beans.DeviceBasicInfoBean;
import com.syvovio.crlgeneral.beans.DeviceConnectWayBean;
import com.syvovio.crlgeneral.utils.BleUtil;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.LogUtil;
import com.syvovio.crlgeneral.utils.WifiUtil;
import com.syvovio.crlgeneral.utils.eventbus.EventIdConstant;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.utils.interfaces.DialogOnlyNoticeCallBack;
import com.syvovio.crlgeneral.views.activities.phasetwo.PhaseConfigure4GActivity;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeDeviceNetworkActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;

    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.eth_and_cell_img)
    CheckBox ethAndCellImg;
    @BindView(R.id.eth_and_wifi_img)
    CheckBox ethAndWifiImg;
    @BindView(R.id.ethernet_configure_img)
    CheckBox ethernetConfigureImg;
    @BindView(R.id.mobile_configure_img)
    CheckBox mobileConfigureImg;
    @BindView(R.id.wifi_and_cell_img)
    CheckBox wifiAndCellImg;
    @BindView(R.id.wifi_and_eth_img)
    CheckBox wifiAndEthImg;
    @BindView(R.id.wifi_configure_img)
    CheckBox wifiConfigureImg;
    @BindView(R.id.eth_and_cell_area)
    RelativeLayout ethAndCellArea;
    @BindView(R.id.eth_and_wifi_area)
    RelativeLayout ethAndWifiArea;
    @BindView(R.id.ethernet_configure_area)
    RelativeLayout ethernetConfigureArea;
    @BindView(R.id.mobile_configure_area)
    RelativeLayout mobileConfigureArea;
    @BindView(R.id.wifi_and_cell_area)
    RelativeLayout wifiAndCellArea;
    @BindView(R.id.wifi_and_eth_area)
    RelativeLayout wifiAndEthArea;
    @BindView(R.id.wifi_configure_area)
    RelativeLayout wifiConfigureArea;

    private Unbinder unbinder;
    /**
     * Non-null only when the screen was opened with the bean extra; waitSecondsToNext uses this to
     * pick which origin flag to pass on.
     */
    private DeviceBasicInfoBean deviceBasicInfoBean;
    private String deviceId;
    /**
     * Set to false when a configure request starts and to true in timeOut.
     */
    private boolean isTimeOut;
    /**
     * -1 means no option chosen yet, and the configure buttons refuse to send in that state;
     * otherwise it holds the network code sent to the device.
     */
    private int selectedConnectWay = -1;
    @BindView(R.id.eth_and_cell_configure)
    TextView ethAndCellConfigure;
    @BindView(R.id.eth_and_wifi_configure)
    TextView ethAndWifiConfigure;
    @BindView(R.id.ethernet_configure)
    TextView ethernetConfigure;
    @BindView(R.id.mobile_configure)
    TextView mobileConfigure;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.wifi_and_cell_configure)
    TextView wifiAndCellConfigure;
    @BindView(R.id.wifi_and_eth_configure)
    TextView wifiAndEthConfigure;
    @BindView(R.id.wifi_configure)
    TextView wifiConfigure;
    @BindView(R.id.configure_btn_by_ble)
    Button configureBtnByBle;
    @BindView(R.id.configure_btn)
    Button configureBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_device_connect_way);
        unbinder = ButterKnife.bind(this);
        // Registers for event-bus messages, which is how BLE notify data reaches
        // receiveEventBusMessage.
        registerEventBus();
        // The dialog helper is a singleton, so it is pointed at this activity before any loading
        // or notice dialog is shown here.
        DialogUtil.getInstance().setContext(this);
        middleTitle.setText(getResources().getString(R.string.network_way_title));
        initData();
        showMenuByDeviceType();
    }

    private void initData() {
        Intent intent = getIntent();
        // The presence of the serializable extra picks the mode: bean supplied means the device's
        // details are already known, absent means they are queried over BLE.
        if (intent.getSerializableExtra(IntentUtils.getInstance().paramOne) != null) {

            deviceBasicInfoBean = (DeviceBasicInfoBean) intent.getSerializableExtra(IntentUtils.getInstance().paramOne);
            deviceId = deviceBasicInfoBean.getDeviceName();
            // Seeding the selection from the bean lets the send button resend the current network
            // type without the user touching any option.
            selectedConnectWay = deviceBasicInfoBean.getNetworkType();
            setCurrentSelect();
            // Only one of the two send buttons is visible in each mode, but onViewClicked handles
            // both ids in the same way.
            configureBtnByBle.setVisibility(View.GONE);
            configureBtn.setText(getResources().getString(R.string.send_configure));
        }else {
            configureBtn.setVisibility(View.GONE);
            configureBtnByBle.setText(getResources().getString(R.string.send_configure));
            // Sends the query at once; the answer comes back as messageType 4 and sets the
            // checkboxes.
            getDeviceNetworkType();
        }
    }

    /**
     * 根据不同产品显示不同的配置，有些配置项可能该产品根本不会存在
     */
    private void showMenuByDeviceType() {
        // Hides options by product code: 6, 7, 8 and 99 hide the mobile option, 100 hides the
        // ethernet option, and any other value leaves every option shown.
        switch (Constant.currentUseDevice) {
            case 6:
            case 7:
            case 8:
                mobileConfigureArea.setVisibility(View.GONE);
                break;
            case 99:
                mobileConfigureArea.setVisibility(View.GONE);
                break;
            case 100:
                ethernetConfigureArea.setVisibility(View.GONE);
                break;
            default: break;
        }
    }

    @OnClick({R.id.back_btn, R.id.configure_btn, R.id.configure_btn_by_ble, R.id.eth_and_cell_area, R.id.eth_and_cell_img,
        R.id.eth_and_wifi_area, R.id.eth_and_wifi_img, R.id.ethernet_configure_area, R.id.ethernet_configure_img,
        R.id.mobile_configure_area, R.id.mobile_configure_img, R.id.wifi_and_cell_area,R.id.wifi_and_cell_img,
        R.id.wifi_and_eth_area,R.id.wifi_and_eth_img, R.id.wifi_configure_area, R.id.wifi_configure_img})
    public void onViewClicked(View view) {
        // The area and the checkbox of an option share one case. Each case checks its own box and
        // unchecks the other six, so the boxes act as a single-choice group. The pair options set
        // fixed codes: ethernet+cell 6, ethernet+WiFi 8, WiFi+cell 5, WiFi+ethernet 7. The single
        // options take their codes from Constant.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.eth_and_cell_area:
            case R.id.eth_and_cell_img:
                mobileConfigureImg.setChecked(false);
                wifiConfigureImg.setChecked(false);
                ethernetConfigureImg.setChecked(false);
                wifiAndCellImg.setChecked(false);
                ethAndCellImg.setChecked(true);
                wifiAndEthImg.setChecked(false);
                ethAndWifiImg.setChecked(false);
                selectedConnectWay = 6;
                break;
            case R.id.eth_and_wifi_area:
            case R.id.eth_and_wifi_img:
                mobileConfigureImg.setChecked(false);
                wifiConfigureImg.setChecked(false);
                ethernetConfigureImg.setChecked(false);
                wifiAndCellImg.setChecked(false);
                ethAndCellImg.setChecked(false);
                wifiAndEthImg.setChecked(false);
                ethAndWifiImg.setChecked(true);
                selectedConnectWay = 8;
                break;
            case R.id.ethernet_configure_area:
            case R.id.ethernet_configure_img:
                mobileConfigureImg.setChecked(false);
                wifiConfigureImg.setChecked(false);
                ethernetConfigureImg.setChecked(true);
                wifiAndCellImg.setChecked(false);
                ethAndCellImg.setChecked(false);
                wifiAndEthImg.setChecked(false);
                ethAndWifiImg.setChecked(false);
                selectedConnectWay = Constant.deviceNetworkEthernetInt;
                break;
            case R.id.mobile_configure_area:
            case R.id.mobile_configure_img:
                mobileConfigureImg.setChecked(true);
                wifiConfigureImg.setChecked(false);
                ethernetConfigureImg.setChecked(false);
                wifiAndCellImg.setChecked(false);
                ethAndCellImg.setChecked(false);
                wifiAndEthImg.setChecked(false);
                ethAndWifiImg.setChecked(false);
                selectedConnectWay = Constant.deviceNetwork4GInt;
                break;
            case R.id.wifi_and_cell_area:
            case R.id.wifi_and_cell_img:
                mobileConfigureImg.setChecked(false);
                wifiConfigureImg.setChecked(false);
                ethernetConfigureImg.setChecked(false);
                wifiAndCellImg.setChecked(true);
                ethAndCellImg.setChecked(false);
                wifiAndEthImg.setChecked(false);
                ethAndWifiImg.setChecked(false);
                selectedConnectWay = 5;
                break;
            case R.id.wifi_and_eth_area:
            case R.id.wifi_and_eth_img:
                mobileConfigureImg.setChecked(false);
                wifiConfigureImg.setChecked(false);
                ethernetConfigureImg.setChecked(false);
                wifiAndCellImg.setChecked(false);
                ethAndCellImg.setChecked(false);
                wifiAndEthImg.setChecked(true);
                ethAndWifiImg.setChecked(false);
                selectedConnectWay = 7;
                break;
            case R.id.wifi_configure_area:
            case R.id.wifi_configure_img:
                mobileConfigureImg.setChecked(false);
                wifiConfigureImg.setChecked(true);
                ethernetConfigureImg.setChecked(false);
                wifiAndCellImg.setChecked(false);
                ethAndCellImg.setChecked(false);
                wifiAndEthImg.setChecked(false);
                ethAndWifiImg.setChecked(false);
                selectedConnectWay = Constant.deviceNetworkWifiInt;
                break;
            case R.id.configure_btn:
            case R.id.configure_btn_by_ble:
                // Stops here with a hint while nothing has been picked, so no request or countdown
                // is started.
                if (selectedConnectWay== -1){
                    showMessage(getResources().getString(R.string.set_one_connect_way));
                    return;
                }
                isTimeOut = false;
                // The countdown starts before the write, so a device that never answers still ends
                // in timeOut.
                startTimeCountdown(60000);
                DeviceConnectWayBean deviceConnectWayBean = new DeviceConnectWayBean();
                deviceConnectWayBean.setMessageType(Constant.setDeviceNetworkType);
                deviceConnectWayBean.setNetworkType(selectedConnectWay);
                // The loading dialog stays up until a notify reply, a write failure or the timeout
                // dismisses it.
                DialogUtil.getInstance().showLoadingDialog();
                setNetwork(deviceConnectWayBean.getNetworkType());

                break;
            default:break;
        }
    }

    /**
     * 通过蓝牙询问当前设备的网络状态
     */
    private void getDeviceNetworkType() {
        // No loading dialog is shown for this query; only the countdown guards it.
        startTimeCountdown(60000);
        Log.e("info","开始发送查询网络类型信息");
        byte[] orderData = BleUtil.constructBleQueryNetworkData();
        sendBleMessage(orderData);
    }

    /**
     * 通过蓝牙命令设备切换网络接口
     * @param interfaceType 网络接口类型
     */
    private void setNetwork(int interfaceType) {
        byte[] orderData = BleUtil.constructBleSetNetworkData(interfaceType);
        sendBleMessage(orderData);
    }

    /**
     * 通过蓝牙发送命令给蓝牙设备
     * @param data 字节
     */
    private void sendBleMessage(byte[] data) {
        // A successful write does nothing here; the request only completes when the device's
        // notify reply arrives as an event.
        BaseApplication.getInstance().getBleService().sendMessageToBle(data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
                // On a failed write the countdown is stopped first, so timeOut will not show a
                // second failure dialog later.
                stopTimeCountdown();
                showMessage("configure fail");
                DialogUtil.getInstance().dismissLoadingDialog();
            }
        });
    }

    @Override
    public void receiveEventBusMessage(MyEventData event) {
        super.receiveEventBusMessage(event);
        // Only BLE notify events are handled. Any such event stops the countdown and closes the
        // loading dialog before its contents are parsed.
        if (event.getEventId() == EventIdConstant.BluetoothReceiveNotifyData) {
            LogUtil.getInstance().logE("切网页面接收到蓝牙数据："+event.getData().toString());
            stopTimeCountdown();
            DialogUtil.getInstance().dismissLoadingDialog();
            parseConfigureResult(event.getData().toString());
        }
    }

    /**
     * Replies are JSON keyed by messageType. 0 and 2 answer a set request, and 4 answers the
     * network-type query. Other types are ignored, and malformed JSON is only logged. A reply with
     * no messageType reads as 0 through optInt's default, so it is handled as a set result. Its
     * missing "result" then reads as an empty string, which is not "ok", so the failure dialog is
     * shown.
     */
    private void parseConfigureResult(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int messageType = jsonObject.optInt("messageType"); //解析messageType字段
            if (messageType == 0) {
                Log.e("info","切换网络页面，进入到messageType为0的步骤了");
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                String result = jsonObject.optString("result");
                if (TextUtils.equals(result, "ok")) {
                    showMessage(getResources().getString(R.string.order_served));
                    finish();
                } else {
                    // Passes the user's chosen code, so the dialog's confirm button picks the
                    // follow-up screen from that choice. For example, code 1 turns WiFi on and
                    // opens the WiFi screen.
                    showFailedDialog(getResources().getString(R.string.need_to_configure),selectedConnectWay);
                }
            } else if (messageType == 4) { //如果是messageType为4的话，就是查询当前配网方式的返回值
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                jsonObject = new JSONObject(data);
                int netWorkType = jsonObject.optInt("networkType");
                parseAndShowCurrentNetworType(netWorkType);
            } else if (messageType == 2) {
                // Here result is an integer. 0 is success, -1 is a plain failure that closes the
                // screen, and any other value is passed on as the network type for the failure
                // dialog.
                int result = jsonObject.optInt("result");
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                if (result == 0) {
                    showMessage(getResources().getString(R.string.order_served));
                finish();
                } else if (result == -1){
                    showMessage("configure fail ,please try again later");
                    finish();
                } else {
                    // Uses the device's result value as the network type in the dialog. A result
                    // of 2 or 4 leads to the 4G screen, 1 to WiFi setup, and any other value only
                    // closes the dialog.
                    showFailedDialog(getResources().getString(R.string.need_to_configure),result);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void setCurrentSelect () {
        // Works from the type's string form and only covers the three single options; for any
        // other string no checkbox is changed.
        String netWorkType = DeviceUtil.getInstance().parseDeviceNetWorkType(deviceBasicInfoBean.getNetworkType());
        if (TextUtils.equals(netWorkType,Constant.deviceNetworkWifi)) {
            mobileConfigureImg.setChecked(false);
            wifiConfigureImg.setChecked(true);
            ethernetConfigureImg.setChecked(false);
        } else if (TextUtils.equals(netWorkType,Constant.deviceNetwork4G)) {
            mobileConfigureImg.setChecked(true);
            wifiConfigureImg.setChecked(false);
            ethernetConfigureImg.setChecked(false);
        } else if (TextUtils.equals(netWorkType,Constant.deviceNetworkEthernet)) {
            mobileConfigureImg.setChecked(false);
            wifiConfigureImg.setChecked(false);
            ethernetConfigureImg.setChecked(true);
        }
    }

    /**
     * 根据网络类型勾选对应的选项
     *
     * @param netInt 网络类型
     */
    private void parseAndShowCurrentNetworType(int netInt) {
        // Handles only the three single-interface codes; a pair code such as 5 to 8 leaves all
        // checkboxes as they were.
        if (netInt == Constant.deviceNetwork4GInt) {
            mobileConfigureImg.setChecked(true);
            wifiConfigureImg.setChecked(false);
            ethernetConfigureImg.setChecked(false);
        } else if (netInt== Constant.deviceNetworkEthernetInt) {
            mobileConfigureImg.setChecked(false);
            wifiConfigureImg.setChecked(false);
            ethernetConfigureImg.setChecked(true);
        } else if (netInt == Constant.deviceNetworkWifiInt) {
            mobileConfigureImg.setChecked(false);
            wifiConfigureImg.setChecked(true);
            ethernetConfigureImg.setChecked(false);
        }
    }

    @Override
    public void timeOut() {
        super.timeOut();
        isTimeOut = true;
        // The loading dialog is dismissed before the notice, so only the timeout message is left
        // on screen.
        DialogUtil.getInstance().dismissLoadingDialog();
        // Uses the one-argument overload, so the notice has no callback and leads nowhere after it
        // is closed.
        showFailedDialog(getResources().getString(R.string.configure_time_out));
    }

    public void showFailedDialog(final String noticeInfo, final int networkType) {
        // Posted to the UI thread because it is called from BLE reply handling, which may run off
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().showOneBtnDialog("Notice", noticeInfo, new DialogOnlyNoticeCallBack() {
                    @Override
                    public void sure() {
                        DialogUtil.getInstance().dismissLoadingDialog();
                        // Network types 2 and 4 open the 4G setup screen for this device, and type
                        // 1 goes through enabling WiFi first. For any other type, confirming only
                        // closes the loading dialog.
                        if (networkType == 2 || networkType == 4){
                            IntentUtils.getInstance().toNextActivity(ChangeDeviceNetworkActivity.this, PhaseConfigure4GActivity.class, false, deviceId);
                        }else if (networkType == 1) {
                            DialogUtil.getInstance().showLoadingDialog();
                            // Enabling WiFi is tried twice; only if both attempts report false is
                            // the user told to turn WiFi on.
                            WifiUtil.getInstance().enAbleWifi(new WifiStateListener() {
                                @Override
                                public void isSuccess(boolean enAble) {
                                    Log.e("info", "wifi是否打开" + enAble);
                                    if (enAble) {
                                        // Waits 3 seconds before opening the WiFi screen, giving
                                        // the radio time to come up after enabling.
                                        waitSecondsToNext(3);
                                    } else {
                                        WifiUtil.getInstance().enAbleWifi(new WifiStateListener() {
                                            @Override
                                            public void isSuccess(boolean enAble) {
                                                if (enAble) {
                                                    waitSecondsToNext(3);
                                                } else {
                                                    DialogUtil.getInstance().dismissLoadingDialog();
                                                    showMessage(getResources().getString(R.string.enable_wifi_first));
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }

        });
    }

    /**
     * 等待几秒后跳转到WiFi配置页面
     */
    private void waitSecondsToNext(final int seconds) {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep runs on a new thread so the UI is not blocked; seconds 3 becomes a
                    // 3000 ms pause.
                    Thread.sleep(seconds * 1000);
                    DialogUtil.getInstance().dismissLoadingDialog();
                    // Passes fromBleConfigure when the screen was opened without a bean, and
                    // fromDeviceSet otherwise, so the WiFi screen knows which flow it came from.
                    IntentUtils.getInstance().toNextActivity(ChangeDeviceNetworkActivity.this, ConfigureWiFiActivity.class, false, deviceBasicInfoBean == null ? Constant.fromBleConfigure : Constant.fromDeviceSet, deviceId);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * 获取当前设备被分配的网络策略
     */
    private void getCurrentNetStrategy() {
        // Sends a request for the device's assigned network strategy. Success is only logged; any
        // reply would come through the same notify event path as the other queries.
        byte[] orderData = BleUtil.constructGetNetStrategyInfo();
        BaseApplication.getInstance().getBleService().sendMessageToBle(orderData, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                Log.e("info", "查询基本信息的蓝牙消息发送成功：");
            }

            @Override
            public void onWriteFailure(BleException exception) {
                // A failed write closes any loading dialog and reports the failure, but it does
                // not stop a running countdown.
                DialogUtil.getInstance().dismissLoadingDialog();
                showMessage("Ble send data fail");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Notice without a callback, so its button only closes the dialog and no follow-up screen
     * opens.
     */
    public void showFailedDialog(String noticeInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().showOneBtnDialog("Notice", noticeInfo, null);
            }
        });
    }
}
