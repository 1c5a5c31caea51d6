/*
 * Lets the user pick one device operation from a list of options and, on pressing the configure
 * button, runs it over the shared Bluetooth link or opens the screen for it. Each row click checks
 * only that row's CheckBox and stores a code in configureType. The configure button reads that
 * code, but only once the Bluetooth service reports a connection; otherwise it starts a reconnect
 * whose outcome arrives as an event. The statistics option sends a Bluetooth query and waits for a
 * notify reply or a 30000 countdown. Whichever comes first closes the loading dialog.
 */
package com.syvovio.crlgeneral.views.activities;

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
import com.syvovio.crlgeneral.utils.BleUtil;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.WifiUtil;
import com.syvovio.crlgeneral.utils.eventbus.EventIdConstant;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.views.activities.phasetwo.PhaseConfigure4GActivity;
import com.syvovio.crlgeneral.views.activities.phasetwo.StatisticsSettingActivity;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

import org.json.JSONException;
import org.json.JSONObject;

//配网手段选择页面
public class ConfigureActivity extends BaseActivity {
    /**
     * Each option is bound as a clickable row, a CheckBox and mostly a label. A click on the row
     * or on its CheckBox is handled the same way in onViewClicked.
     */
    @BindView(R.id.mobile_configure_area)
    RelativeLayout mobileConfigureArea;
    @BindView(R.id.statisticsArea)
    RelativeLayout statisticsArea;
    @BindView(R.id.logArea)
    RelativeLayout logArea;
    @BindView(R.id.mobile_configure_img)
    CheckBox mobileConfigureImg;
    @BindView(R.id.statistics_img)
    CheckBox statisticsImg;
    @BindView(R.id.log_img)
    CheckBox logImg;
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.ap_configure_area)
    RelativeLayout apConfigureArea;
    @BindView(R.id.ap_configure_img)
    CheckBox apConfigureImg;
    @BindView(R.id.ap_configure)
    TextView apConfigure;
    @BindView(R.id.bluetooth_configure_area)
    RelativeLayout bluetoothConfigureArea;
    @BindView(R.id.bluetooth_configure_img)
    CheckBox bluetoothConfigureImg;
    @BindView(R.id.bluetooth_configure)
    TextView bluetoothConfigure;
    @BindView(R.id.fast_configure_area)
    RelativeLayout fastConfigureArea;
    @BindView(R.id.fast_configure_img)
    CheckBox fastConfigureImg;
    @BindView(R.id.fast_configure)
    TextView fastConfigure;
    @BindView(R.id.gate_configure_area)
    RelativeLayout gateConfigureArea;
    @BindView(R.id.gate_configure_img)
    CheckBox gateConfigureImg;
    @BindView(R.id.gate_configure)
    TextView gateConfigure;
    @BindView(R.id.mobile_configure)
    TextView mobileConfigure;
    @BindView(R.id.configure_btn)
    Button configureBtn;
    @BindView(R.id.device_net_manage_area)
    RelativeLayout deviceNetManageArea;
    @BindView(R.id.device_net_manage_img)
    CheckBox deviceNetManageImg;
    @BindView(R.id.device_net_manage)
    TextView deviceNetManage;
    @BindView(R.id.ble_update_area)
    RelativeLayout bleUpdateArea;
    @BindView(R.id.ble_update_img)
    CheckBox bleUpdateImg;
    @BindView(R.id.ble_update)
    TextView bleUpdate;
    @BindView(R.id.ble_unbind)
    TextView bleUnbind;
    @BindView(R.id.unbind_door_sensor_img)
    CheckBox unbindDoorSensorImg;
    @BindView(R.id.ble_unbind_area)
    RelativeLayout bleUnbindArea;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * The option code chosen in onViewClicked, 1 to 10. -1 means nothing is chosen yet; the
     * configure button's switch has no case for -1, so pressing it then does nothing after the
     * Bluetooth check.
     */
    private int configureType=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_layout);
        unbinder = ButterKnife.bind(this);
        middleTitle.setText(getResources().getString(R.string.configure_way_title));
        // Registration lets receiveEventBusMessage get the Bluetooth connect and notify events
        // this screen relies on.
        registerEventBus();
        // The shared dialog and Wi-Fi helpers are pointed at this activity. This must happen
        // before any showLoadingDialog or enAbleWifi call made from here.
        DialogUtil.getInstance().setContext(this);
        WifiUtil.getInstance().setContext(this);

        // Runs after bind, because it changes the visibility of bound rows.
        judgeMenuByDeviceType();
    }

    /**
     * Hides rows by Constant.currentUseDevice. 6, 7 and 8 hide only the mobile row; 99 hides log,
     * statistics and mobile; 0, 1, 2 and 100 hide log and statistics. Any other value leaves every
     * row visible.
     */
    private void judgeMenuByDeviceType() {
        switch (Constant.currentUseDevice) {
            case 6:
            case 7:
            case 8:
                mobileConfigureArea.setVisibility(View.GONE);
                break;
            case 99:
                logArea.setVisibility(View.GONE);
                statisticsArea.setVisibility(View.GONE);
                mobileConfigureArea.setVisibility(View.GONE);
                break;
            case 0:
            case 1:
            case 2:
            case 100:
                logArea.setVisibility(View.GONE);
                statisticsArea.setVisibility(View.GONE);

        }
    }

    @OnClick({R.id.back_btn, R.id.ap_configure_area, R.id.bluetooth_configure_area, R.id.ble_update_area,
            R.id.ble_update_img, R.id.fast_configure_area, R.id.fast_configure_img,
            R.id.mobile_configure_img, R.id.mobile_configure_area,
            R.id.gate_configure_img, R.id.gate_configure_area, R.id.ap_configure_img, R.id.bluetooth_configure_img,
            R.id.device_net_manage_area, R.id.device_net_manage_img, R.id.unbind_door_sensor_img, R.id.ble_unbind_area, R.id.configure_btn,
            R.id.statisticsArea, R.id.statistics_img, R.id.logArea, R.id.log_img})
    public void onViewClicked(View view) {
        // Each option case checks its own box and unchecks the other nine, which makes the
        // CheckBoxes act as one radio group. Clicking an already checked box toggles it off before
        // this runs, so setChecked(true) turns it back on.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.ap_configure_area:
            case R.id.ap_configure_img: //ap配网
                apConfigureImg.setChecked(true);
                bluetoothConfigureImg.setChecked(false);
                fastConfigureImg.setChecked(false);
                gateConfigureImg.setChecked(false);
                mobileConfigureImg.setChecked(false);
                deviceNetManageImg.setChecked(false);
                bleUpdateImg.setChecked(false);
                unbindDoorSensorImg.setChecked(false);
                statisticsImg.setChecked(false);
                logImg.setChecked(false);
                // Codes run 1 to 10 in this switch's order: ap, bluetooth, fast, gateway, mobile,
                // network mode, BLE update, unbind, statistics, log.
                configureType = 1;
                break;

            case R.id.bluetooth_configure_area:
            case R.id.bluetooth_configure_img://蓝牙配网
                bluetoothConfigureImg.setChecked(true);
                apConfigureImg.setChecked(false);
                fastConfigureImg.setChecked(false);
                gateConfigureImg.setChecked(false);
                mobileConfigureImg.setChecked(false);
                deviceNetManageImg.setChecked(false);
                bleUpdateImg.setChecked(false);
                unbindDoorSensorImg.setChecked(false);
                statisticsImg.setChecked(false);
                logImg.setChecked(false);
                configureType = 2;
                break;
            case R.id.fast_configure_area:
            case R.id.fast_configure_img: //一键配网
                fastConfigureImg.setChecked(true);
                apConfigureImg.setChecked(false);
                bluetoothConfigureImg.setChecked(false);
                gateConfigureImg.setChecked(false);
                mobileConfigureImg.setChecked(false);
                deviceNetManageImg.setChecked(false);
                bleUpdateImg.setChecked(false);
                unbindDoorSensorImg.setChecked(false);
                statisticsImg.setChecked(false);
                logImg.setChecked(false);
                configureType = 3;
                break;
            case R.id.gate_configure_area:
            case R.id.gate_configure_img://网关配网
                fastConfigureImg.setChecked(false);
                apConfigureImg.setChecked(false);
                bluetoothConfigureImg.setChecked(false);
                gateConfigureImg.setChecked(true);
                mobileConfigureImg.setChecked(false);
                deviceNetManageImg.setChecked(false);
                bleUpdateImg.setChecked(false);
                unbindDoorSensorImg.setChecked(false);
                statisticsImg.setChecked(false);
                logImg.setChecked(false);
                configureType = 4;
                break;
            case R.id.mobile_configure_area:
            case R.id.mobile_configure_img://手机4G热点配置
                fastConfigureImg.setChecked(false);
                apConfigureImg.setChecked(false);
                bluetoothConfigureImg.setChecked(false);
                gateConfigureImg.setChecked(false);
                mobileConfigureImg.setChecked(true);
                deviceNetManageImg.setChecked(false);
                bleUpdateImg.setChecked(false);
                unbindDoorSensorImg.setChecked(false);
                statisticsImg.setChecked(false);
                logImg.setChecked(false);
                configureType = 5;
                break;

            case R.id.device_net_manage_area:
            case R.id.device_net_manage_img://设置设备网络模式
                fastConfigureImg.setChecked(false);
                apConfigureImg.setChecked(false);
                bluetoothConfigureImg.setChecked(false);
                gateConfigureImg.setChecked(false);
                mobileConfigureImg.setChecked(false);
                deviceNetManageImg.setChecked(true);
                bleUpdateImg.setChecked(false);
                unbindDoorSensorImg.setChecked(false);
                statisticsImg.setChecked(false);
                logImg.setChecked(false);
                configureType = 6;
                break;

            case R.id.ble_update_area:
            case R.id.ble_update_img:
                fastConfigureImg.setChecked(false);
                apConfigureImg.setChecked(false);
                bluetoothConfigureImg.setChecked(false);
                gateConfigureImg.setChecked(false);
                mobileConfigureImg.setChecked(false);
                deviceNetManageImg.setChecked(false);
                bleUpdateImg.setChecked(true);
                unbindDoorSensorImg.setChecked(false);
                statisticsImg.setChecked(false);
                logImg.setChecked(false);
                configureType = 7;
                break;

            case R.id.ble_unbind_area:
            case R.id.unbind_door_sensor_img:
                fastConfigureImg.setChecked(false);
                apConfigureImg.setChecked(false);
                bluetoothConfigureImg.setChecked(false);
                gateConfigureImg.setChecked(false);
                mobileConfigureImg.setChecked(false);
                deviceNetManageImg.setChecked(false);
                bleUpdateImg.setChecked(false);
                unbindDoorSensorImg.setChecked(true);
                statisticsImg.setChecked(false);
                logImg.setChecked(false);
                configureType = 8;
                break;

            case R.id.statisticsArea:
            case R.id.statistics_img:
                fastConfigureImg.setChecked(false);
                apConfigureImg.setChecked(false);
                bluetoothConfigureImg.setChecked(false);
                gateConfigureImg.setChecked(false);
                mobileConfigureImg.setChecked(false);
                deviceNetManageImg.setChecked(false);
                bleUpdateImg.setChecked(false);
                unbindDoorSensorImg.setChecked(false);
                statisticsImg.setChecked(true);
                logImg.setChecked(false);
                configureType = 9;
                break;
            case R.id.logArea:
            case R.id.log_img:
                fastConfigureImg.setChecked(false);
                apConfigureImg.setChecked(false);
                bluetoothConfigureImg.setChecked(false);
                gateConfigureImg.setChecked(false);
                mobileConfigureImg.setChecked(false);
                deviceNetManageImg.setChecked(false);
                bleUpdateImg.setChecked(false);
                unbindDoorSensorImg.setChecked(false);
                statisticsImg.setChecked(false);
                logImg.setChecked(true);
                configureType = 10;
                break;
            case R.id.configure_btn:

                // With no Bluetooth connection, a reconnect is started and the chosen action is
                // dropped; the user must press again. The loading dialog shown here is closed by
                // the BluetoothConnectFailed or BluetoothConnectSuccess event.
                if (!BaseApplication.getInstance().getBleService().bluetoothIsConnected()) {
                    DialogUtil.getInstance().showLoadingDialog();
                    showMessage(getResources().getString(R.string.reconnect_device));
                    BaseApplication.getInstance().getBleService().reconnectBle();
                    return;
                }

                // Dispatches on the stored code. Codes with no case here do nothing when pressed.
                switch (configureType) {
                    case 1:
                        // Option 1 only shows the function_notice string.
                        showMessage(getResources().getString(R.string.function_notice));
                        break;
                    case 2:

                        // The dialog stays up until waitSecondsToNext closes it or Wi-Fi fails to
                        // turn on.
                        DialogUtil.getInstance().showLoadingDialog();
                        WifiUtil.getInstance().enAbleWifi(new WifiStateListener() {
                            @Override
                            public void isSuccess(boolean isSuccess) {
                                Log.e("info", "wifi是否打开" + isSuccess);
                                if (isSuccess) { //wifi已启用 ，3s再跳转
                                    // Wi-Fi is on; the move to the Wi-Fi setup screen waits 3
                                    // seconds.
                                    waitSecondsToNext(3);
                                } else {
                                    DialogUtil.getInstance().dismissLoadingDialog();
                                    showMessage(getResources().getString(R.string.enable_wifi_first));
                                }
                            }
                        });
                        break;
                    case 5:
                        IntentUtils.getInstance().toNextActivity(this, PhaseConfigure4GActivity.class, false);
                        break;
                    case 6:
                        IntentUtils.getInstance().toNextActivity(this, ChangeDeviceNetworkActivity.class, false);
                        break;
                    case 7:
                        IntentUtils.getInstance().toNextActivity(this, BleUpgradeActivity.class, false);
                        break;
                    case 9:
                        // The statistics screen opens only after the device answers the query sent
                        // here; see receiveEventBusMessage.
                        checkStatisticsIsEnable();
                        break;
                    case 10:
                        IntentUtils.getInstance().toNextActivity(this, LogActivity.class, false);
                        break;
                }
                break;
        }
    }

    //等待一端时间再跳转
    private void waitSecondsToNext(final int seconds) {
        // Sleeping on a new thread keeps the UI thread free. Closing the dialog and navigating are
        // then called from this background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Seconds become milliseconds: 3 gives a 3000 ms sleep.
                    Thread.sleep(seconds * 1000);
                    DialogUtil.getInstance().dismissLoadingDialog();
                    // Passes Constant.fromBleConfigure as an extra argument to the next screen.
                    IntentUtils.getInstance().toNextActivity(ConfigureActivity.this, ConfigureWiFiActivity.class, false, Constant.fromBleConfigure);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void receiveEventBusMessage(MyEventData eventData) {
        super.receiveEventBusMessage(eventData);
        // Events with other ids are left to the base class only.
        switch (eventData.getEventId()) {
            case EventIdConstant.BluetoothConnectFailed:
                DialogUtil.getInstance().dismissLoadingDialog();
                showMessage(getResources().getString(R.string.connect_ble_fail));
                break;
            case EventIdConstant.BluetoothConnectSuccess:
                DialogUtil.getInstance().dismissLoadingDialog();
                showMessage(getResources().getString(R.string.connect_ble_success));
                break;
            case EventIdConstant.BluetoothReceiveNotifyData:
                // The notify payload is parsed as JSON; a payload that is not JSON ends in the
                // catch and is only logged.
                String msg = eventData.getData().toString();
                try {
                    JSONObject object = new JSONObject(msg);
                    // Only replies whose messageType is 30 are handled; optInt gives 0 when the
                    // field is absent. Other replies leave the dialog and countdown running.
                    if (object.optInt("messageType") == 30) {
                        DialogUtil.getInstance().dismissLoadingDialog();
                        // Stopping the countdown keeps timeOut from also firing after the reply
                        // has been handled.
                        stopTimeCountdown();
                        String result = object.optString("result");
                        // optString gives "" when result is missing, so any value but "ok",
                        // including a missing one, shows the disabled message.
                        if (TextUtils.equals(result, "ok")) {
                            IntentUtils.getInstance().toNextActivity(this, StatisticsSettingActivity.class, false);
                        } else {
                            showMessage("The statistics function is disabled");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Starts a 30000 countdown and the loading dialog, then sends the statistics query. The answer
     * comes back through receiveEventBusMessage. A write failure or the countdown expiring closes
     * the dialog instead.
     */
    private void checkStatisticsIsEnable() {
        // Started before the send, so the timeout also covers a write whose callback never
        // arrives.
        startTimeCountdown(30000);
        DialogUtil.getInstance().showLoadingDialog();
        byte[] data = BleUtil.constructStatisticsIsOpen();
        BaseApplication.getInstance().getBleService().sendMessageToBle(data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
                Log.e("info", "onWriteFailure :" + exception.getDescription());
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                showMessage(getResources().getString(R.string.set_fail));
            }
        });
    }

    @Override
    public void timeOut() {
        super.timeOut();
        DialogUtil.getInstance().dismissLoadingDialog();
        showMessage("Detection statistics function failed");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate reached bind.
        if (unbinder != null)
            unbinder.unbind();
    }
}
