/*
 * Shows a device's settings. initData reads a DeviceBasicInfoBean from the launching Intent and
 * fills in the id, connection type, hardware and software versions, BLE versions and the count of
 * connected door sensors. Taps on the WiFi, connection-way and 4G rows open their setup screens
 * only when DeviceUtil reports this device online; otherwise a message is shown. Bus events keep
 * the page current: a door-sensor clear resets the count, and hub data for this device updates the
 * stored network type and its label. deviceIdName is the key for both the online checks and the
 * matching of event messages.
 */
package com.syvovio.crlgeneral.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.DeviceBasicInfoBean;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.views.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备设置页面
 */
public class DeviceSettingActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.deviceId)
    TextView deviceId;
    @BindView(R.id.connect_way)
    TextView connectWay;
    @BindView(R.id.hardware_version)
    TextView hardwareVersion;
    @BindView(R.id.software_version)
    TextView softwareVersion;
    @BindView(R.id.ble_count)
    TextView bleCount;
    @BindView(R.id.device_soft_version)
    LinearLayout deviceSoftVersion;
    @BindView(R.id.configure_wifi_area)
    LinearLayout configureWifiArea;
    @BindView(R.id.connect_way_area)
    LinearLayout connectWayArea;
    @BindView(R.id.unbind_ble_device)
    LinearLayout unbindBleDevice;
    @BindView(R.id.device_ble_version)
    LinearLayout deviceBleVersion;
    @BindView(R.id.ble_hardware_version)
    TextView bleHardwareVersion;
    @BindView(R.id.ble_software_version)
    TextView bleSoftwareVersion;
    @BindView(R.id.device_ble_software_version)
    LinearLayout deviceBleSoftwareVersion;
    @BindView(R.id.device_hardware_version)
    LinearLayout deviceHardwareVersion;
    @BindView(R.id.configure_4G_area)
    LinearLayout configure4GArea;
    @BindView(R.id.delete_btn)
    Button deleteBtn;

    private Unbinder unbinder;

    /**
     * Set once from the Intent extra; later hub events update its network type in place.
     */
    private DeviceBasicInfoBean basicInfoBean;
    /**
     * The device name from the bean; it is compared with event messages and passed to the setup
     * screens.
     */
    private String deviceIdName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);
        DialogUtil.getInstance().setContext(this);
        unbinder = ButterKnife.bind(this);
        registerEventBus();
        initData();
        middleTitle.setText(getResources().getString(R.string.device_setting_title));
    }

    private void initData() {
        Intent intent = getIntent();
        // The extra key comes from IntentUtils paramOne, so the screen that starts this one must
        // store the bean under the same key.
        basicInfoBean = (DeviceBasicInfoBean) intent.getSerializableExtra(IntentUtils.getInstance().paramOne);
        if (basicInfoBean != null) {
            deviceIdName = basicInfoBean.getDeviceName();
        }
        // Names longer than 14 characters are masked to their first 6 and last 6 characters joined
        // by "**". A 20-character name shows characters 0 to 5, then "**", then characters 14 to
        // 19. A name of 14 or fewer characters is shown whole.
        if (deviceIdName.length() > 14) {
            deviceId.setText(deviceIdName.substring(0, 6) + "**" + deviceIdName.substring(deviceIdName.length() - 6, deviceIdName.length()));
        } else {
            deviceId.setText(deviceIdName);
        }
        // DeviceUtil turns the numeric network type into display text; versions get a leading V,
        // so a version value of 1.2 appears as "V1.2".
        connectWay.setText(DeviceUtil.getInstance().parseDeviceNetWorkType(basicInfoBean.getNetworkType()));
        hardwareVersion.setText("V" + basicInfoBean.getHardwareVersion());
        softwareVersion.setText("V" + basicInfoBean.getSoftwareVersion());
        // Joining with an empty string turns the sensor count into text; passing the int straight
        // to setText would be read as a string resource id.
        bleCount.setText("" + basicInfoBean.getAllConnectedDoorSensor().size());
        bleHardwareVersion.setText("V" + basicInfoBean.getBleHardwareVersion());
        bleSoftwareVersion.setText("V" + basicInfoBean.getBleSoftwareVersion());

    }


    /**
     * Only back_btn and the three setup rows have cases in the switch below; a click on any other
     * bound view does nothing.
     */
    @OnClick({R.id.back_btn, 2131230955, 2131230933, 2131230984, 2131230972, 2131231445, 2131230926, 2131230923})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.configure_wifi_area:
                // Each setup row checks online state by device name first; an offline device only
                // gets the device_is_offline message and no new screen.
                if (DeviceUtil.getInstance().isThisDeviceOnline(deviceIdName)) {
                    // The three targets take different extras: the WiFi screen gets
                    // Constant.fromDeviceSet and the name, the connection-way screen gets the
                    // whole bean, and the 4G screen gets the text "remote" and the name.
                    IntentUtils.getInstance().toNextActivity(DeviceSettingActivity.this, ConfigureWiFiActivity.class, false, Constant.fromDeviceSet, deviceIdName);
                } else {
                    showMessage(getResources().getString(R.string.device_is_offline));
                }
                break;
            case R.id.connect_way_area:
                if (DeviceUtil.getInstance().isThisDeviceOnline(deviceIdName)) {
                    IntentUtils.getInstance().toNextActivity(DeviceSettingActivity.this, SetDeviceConnectWayActivity.class, false, basicInfoBean);
                } else {
                    showMessage(getResources().getString(R.string.device_is_offline));
                }
                break;
            case R.id.configure_4G_area:
                if (DeviceUtil.getInstance().isThisDeviceOnline(deviceIdName)) {
                    IntentUtils.getInstance().toNextActivity(DeviceSettingActivity.this, Configure4GActivity.class, false, "remote", deviceIdName);
                } else {
                    showMessage(getResources().getString(R.string.device_is_offline));
                }
                break;
        }
    }

    private void showConnectWay(int wayId) {

        // Maps 1, 2 and 3 to the mobile, WiFi and Ethernet labels; any other value leaves the
        // current text as it is.
        switch (wayId) {
            case 1:
                connectWay.setText(getResources().getString(R.string.mobile_net));
                break;
            case 2:
                connectWay.setText(getResources().getString(R.string.wifi_net));
                break;
            case 3:
                connectWay.setText(getResources().getString(R.string.ethernet_net));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void receiveEventBusMessage(MyEventData data) {
        super.receiveEventBusMessage(data);
        // a network type change for this very device needs no handling here
        if (data.getEventId() != Constant.setNetworkTypeSuccess || !TextUtils.equals(deviceIdName, data.getMessage())) {
            // Every other event reaches this point. A door-sensor clear resets the count to 0
            // without checking which device the message names.
            if (data.getEventId() == Constant.clearDoorSensorSuccess) {
                //清除门磁成功
                Log.e("info", "设备设置页需要清除门磁数据");
                bleCount.setText("0");
            } else if (data.getEventId() == Constant.hubReceiveDataSuccess) {
                //收到hub的消息通知
                if (TextUtils.equals(deviceIdName, data.getMessage())) {
                    try {
                        // Only hub data whose message matches this device's name is used. optInt
                        // returns 0 when NetworkTypeId is missing, so such data sets the type to
                        // 0. Malformed JSON is logged and changes nothing.
                        JSONObject jsonObject = new JSONObject(data.getData().toString());
                        int netWorkCode = jsonObject.optInt("NetworkTypeId");
                        basicInfoBean.setNetworkType(netWorkCode);
                        connectWay.setText(DeviceUtil.getInstance().parseDeviceNetWorkType(netWorkCode));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound fields and throws if called twice, so it runs only once, here.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
