/*
 * Shows a device's details over Bluetooth after network configuration by chaining requests that
 * each wait for the previous reply. Every request goes out through the BLE service, and its answer
 * arrives later as an event-bus message whose messageType picks a display method; that method then
 * sends the next request. The order is basic info, then network info, then GPS when the 4G branch
 * is taken, and then the sensor and southbound queries. The static Constant.currentUseDevice is
 * written from the basic-info reply and read by the sensor and southbound checks, so basic info
 * must be shown before those run. A loading dialog and countdown opened by getBasicInfo stay up
 * until the step that ends the chain, a JSON failure or timeOut closes them.
 */
package com.syvovio.crlgeneral.views.activities.phasetwo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.app.BaseApplication;
import com.syvovio.crlgeneral.beans.phase.ShowDeviceBasicInfoBean;
import com.syvovio.crlgeneral.beans.phase.ShowDeviceNetInfo;
import com.syvovio.crlgeneral.beans.phase.ShowGpsInfoBean;
import com.syvovio.crlgeneral.utils.BleUtil;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.GsonUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.TimeUtil;
import com.syvovio.crlgeneral.utils.eventbus.EventIdConstant;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.views.activities.ConfigureActivity;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

import org.json.JSONException;
import org.json.JSONObject;

/*
配网成功后显示设备详情，页面进入后先请求基本信息，然后再请求设备网络信息，需结合GPS功能判断，进行GPS信息的请求，然后判断是否需要获取传感器和南向信息
 */
public class ShowDeviceDetailActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.refresh_btn)
    ImageView refreshBtn;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.main_infos)
    NestedScrollView mainInfos;
    @BindView(R.id.ble_mac)
    TextView bleMac;
    @BindView(R.id.dev_type)
    TextView devType;
    @BindView(R.id.net_type)
    TextView netType;
    @BindView(R.id.hardware_version)
    TextView hardwareVersion;
    @BindView(R.id.software_version)
    TextView softwareVersion;
    @BindView(R.id.ble_hardware_version)
    TextView bleHardwareVersion;
    @BindView(R.id.ble_software_version)
    TextView bleSoftwareVersion;
    @BindView(R.id.device_start_time)
    TextView deviceStartTime;
    @BindView(R.id.device_current_time)
    TextView deviceCurrentTime;
    @BindView(R.id.network_state)
    TextView networkState;
    @BindView(R.id.network_type)
    TextView networkType;
    @BindView(R.id.network_ip)
    TextView networkIp;
    @BindView(R.id.ssid)
    TextView ssid;
    @BindView(R.id.rssi)
    TextView rssi;
    @BindView(R.id.app_version)
    TextView appVersion;
    @BindView(R.id.os_version)
    TextView osVersion;
    @BindView(R.id.signal_quality)
    TextView signalQuality;
    @BindView(R.id.registration_state)
    TextView registrationState;
    @BindView(R.id.service_provider)
    TextView serviceProvider;
    @BindView(R.id.network_system)
    TextView networkSystem;
    @BindView(R.id.imsi)
    TextView imsi;
    @BindView(R.id.apn)
    TextView apn;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.firmware)
    TextView firmware;
    @BindView(R.id.itemName)
    TextView itemName;
    @BindView(R.id.device_img)
    ImageView deviceImg;
    @BindView(R.id.mobile_area)
    LinearLayout mobileArea;
    @BindView(R.id.WiFiArea)
    LinearLayout WiFiArea;
    @BindView(R.id.device_current_Voltage)
    TextView deviceCurrentVoltage;
    @BindView(R.id.GPSArea)
    LinearLayout GPSArea;
    @BindView(R.id.Latitude)
    TextView Latitude;
    @BindView(R.id.Longitude)
    TextView Longitude;
    @BindView(R.id.UTC)
    TextView UTC;
    @BindView(R.id.Altitude)
    TextView Altitude;
    @BindView(R.id.satellite_number)
    TextView satelliteNumber;
    @BindView(R.id.SensorArea)
    LinearLayout SensorArea;
    @BindView(R.id.sensorData)
    TextView sensorData;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.timestamp)
    TextView timestamp;
    @BindView(R.id.frequency)
    TextView frequency;
    @BindView(R.id.spreadFactor)
    TextView spreadFactor;
    @BindView(R.id.sb_connect_state)
    TextView sbConnectState;
    @BindView(R.id.sb_ip)
    TextView sbIp;
    @BindView(R.id.sb_agreement)
    TextView sbAgreement;
    @BindView(R.id.sb_port)
    TextView sbPort;
    @BindView(R.id.sb_link)
    TextView sbLink;
    @BindView(R.id.SouthBoundsArea)
    LinearLayout SouthBoundsArea;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.bandwidth)
    TextView bandwidth;

    /**
     * Set to true each time a basic-info request is built and to false when the 4G branch asks for
     * GPS.
     */
    private boolean needGetGPS = false;

    /**
     * Views are bound before any of them is touched. The mobile and GPS areas start hidden because
     * only the network reply decides which ones apply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail_show);
        ButterKnife.bind(this);
        middleTitle.setText("Device detail");
        rightBtn.setImageResource(R.drawable.background_btn_setting);
        mobileArea.setVisibility(View.GONE);
        GPSArea.setVisibility(View.GONE);
        // Registration comes before the first request, since replies reach this screen only
        // through receiveEventBusMessage.
        registerEventBus();
        getBasicInfo(true);
    }

    /**
     * Only the back, refresh and settings ids have cases in the switch; a click from any other
     * listed id matches none of them and does nothing.
     */
    @OnClick({R.id.back_btn, R.id.refresh_btn, R.id.right_btn, 2131230974, 2131231156, 2131230764, 2131230735})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.refresh_btn://重新刷新页面数据，显示加载动画
                // Restarts the whole chain with the dialog and countdown, so every section is
                // queried again from basic info onward.
                getBasicInfo(true);
                break;
            case R.id.right_btn://跳转到设备配网页面
                // The false argument is passed through to IntentUtils unchanged.
                IntentUtils.getInstance().toNextActivity(ShowDeviceDetailActivity.this, ConfigureActivity.class, false);
                break;
        }
    }

    /**
     * 获取设备基本信息
     */
    private void getBasicInfo(boolean needLoading) {
        //显示加载动画
        if (needLoading) {
            // The countdown runs beside the dialog. The stopTimeCountdown calls at the chain's end
            // points stop it, and otherwise timeOut reports the failure.
            startTimeCountdown(30000);
            DialogUtil.getInstance().showLoadingDialog();
        }
        // Only the request bytes are built here; the reply arrives later as a messageType 22
        // event, not through the write callback.
        byte[] sendMessage = BleUtil.constructGetBasicInfo();
        needGetGPS = true;
        // A successful write only logs, because the data comes back as a notification. A failed
        // write closes the dialog and shows a toast, and the chain goes no further.
        BaseApplication.getInstance().getBleService().sendMessageToBle(sendMessage, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                // Logs the exact bytes written, in hex, so they can be compared with the device's
                // reply.
                Log.e("info", "查询基本信息的蓝牙消息发送成功：" + BleUtil.getInstance().byte2hex(justWrite));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                DialogUtil.getInstance().dismissLoadingDialog();
                showMessage("Ble send data fail");
            }
        });
    }

    /**
     * Called only after the basic-info reply has been displayed. Its answer comes back as
     * messageType 24 and is handled by showNetInfos.
     */
    private void getNetworkInfo(){
        byte[] sendMessage = BleUtil.constructGetNetInfo();
        BaseApplication.getInstance().getBleService().sendMessageToBle(sendMessage, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                Log.e("info", "查询基本信息的蓝牙消息发送成功：");
            }

            @Override
            public void onWriteFailure(BleException exception) {
                // A write failure here ends the chain with the dialog dismissed, so no GPS, sensor
                // or southbound request follows.
                DialogUtil.getInstance().dismissLoadingDialog();
                showMessage("Ble send data fail");
            }
        });
    }

    /**
     * 获取GPS定位信息
     */
    private void getGpsInfo() {
        // Sent only from the 4G branch of showNetInfos. Its reply, messageType 25, goes to
        // showGpsInfos, which then finishes the chain.
        byte[] sendMessage = BleUtil.constructGetGPSInfo();
        BaseApplication.getInstance().getBleService().sendMessageToBle(sendMessage, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                Log.e("info", "查询基本信息的蓝牙消息发送成功：");
            }

            @Override
            public void onWriteFailure(BleException exception) {
                DialogUtil.getInstance().dismissLoadingDialog();
                showMessage("Ble send data fail");
            }
        });
    }

    /**
     * 获取传感器数据
     */
    private void getSensorInfo() {
        // Only these device type values, copied from the basic-info reply in showBasicInfos, lead
        // to a sensor query. Any other value hides the sensor area without sending anything.
        if (Constant.currentUseDevice == 3 || Constant.currentUseDevice == 6
                || Constant.currentUseDevice == 9 || Constant.currentUseDevice == 10) {
            // The request is built with the argument 0, and the reply is handled as messageType 31
            // by parseSensorInfo.
            byte[] sendMessage = BleUtil.constructGetSensorInfo(0);
            BaseApplication.getInstance().getBleService().sendMessageToBle(sendMessage, new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    Log.e("info", "查询传感器数据的蓝牙消息发送成功：" + new String(justWrite));
                }

                @Override
                public void onWriteFailure(BleException exception) {
                    DialogUtil.getInstance().dismissLoadingDialog();
                    showMessage("Ble send data fail");
                }
            });
        }else{
            SensorArea.setVisibility(View.GONE);
        }
    }

    /**
     * 获取南向以太网设备数据
     */
    private void getSouthBondInfo() {
        // Only device type values 4, 7 and 11 get a southbound query. For every other value the
        // area is hidden at once.
        if (Constant.currentUseDevice == 4 || Constant.currentUseDevice == 7 || Constant.currentUseDevice == 11) {
            // The answer returns as messageType 33 and is parsed by parseSouthBondInfo. This write
            // is sent right after the sensor write, without waiting for the sensor reply.
            byte[] sendMessage = BleUtil.constructGetSouthBondInfo();
            BaseApplication.getInstance().getBleService().sendMessageToBle(sendMessage, new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    Log.e("info", "查询南向以太网数据的蓝牙消息发送成功：" + new String(justWrite));
                }

                @Override
                public void onWriteFailure(BleException exception) {
                    DialogUtil.getInstance().dismissLoadingDialog();
                    showMessage("Ble send data fail");
                }
            });
        }else{
            SouthBoundsArea.setVisibility(View.GONE);
        }
    }


    /*
    接收到的蓝牙返回消息
     */
    @Override
    public void receiveEventBusMessage(MyEventData event) {
        // Every event is logged, including event ids that the check below ignores.
        Log.e("info", "页面接收到了蓝牙返回的数据:" + event.getData().toString());
        // Only Bluetooth notify events are treated as device replies. Other events are logged and
        // dropped.
        if (event.getEventId() == EventIdConstant.BluetoothReceiveNotifyData) {
            //获取到的蓝牙消息，可能是请求配网或者是其他蓝牙消息，需要根据字段判断
            String jsonString = event.getData().toString();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // optInt gives 0 when messageType is missing, and 0 matches no case, so such a
                // message changes nothing.
                int messageType = jsonObject.optInt("messageType");
                switch (messageType) {
                    // A successful configuration reply restarts the chain with needLoading false,
                    // so fields refresh without a dialog or a new countdown.
                    case 15://配网设置返回
                        String result = jsonObject.optString("result");
                        if (TextUtils.equals(result, "ok")) {
                            getBasicInfo(false);
                        } else {
                            showMessage(getResources().getString(R.string.configure_failed));
                        }
                        break;
                    // The display step runs before the network request because showBasicInfos
                    // stores the device type that the later sensor and southbound checks read.
                    case 22://蓝牙基本信息的返回
                        ShowDeviceBasicInfoBean basicInfoBean = (ShowDeviceBasicInfoBean) GsonUtil.getInstance().stringToObject(jsonString, ShowDeviceBasicInfoBean.class);
                        showBasicInfos(basicInfoBean);
                        getNetworkInfo();//获取网络信息
                        break;
                    case 24://蓝牙网络信息
                        // Only displayed here; showNetInfos itself decides whether GPS is
                        // requested or the chain ends.
                        ShowDeviceNetInfo netInfo = (ShowDeviceNetInfo) GsonUtil.getInstance().stringToObject(jsonString, ShowDeviceNetInfo.class);
                        showNetInfos(netInfo);
                        break;
                    case 25://GPS定位信息
                        ShowGpsInfoBean gpsInfoBean = (ShowGpsInfoBean) GsonUtil.getInstance().stringToObject(jsonString, ShowGpsInfoBean.class);
                        showGpsInfos(gpsInfoBean);
                        break;
                    case 31://传感器数据
                        // The whole message string is passed in, and the method reads its nested
                        // sensors field.
                        parseSensorInfo(jsonString);
                        break;
                    case 33://南向以太网数据设置状态
                        // As with sensors, the full reply is handed over, and the fields are read
                        // from its top level.
                        parseSouthBondInfo(jsonString);
                        break;
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON stops the countdown and closes the dialog, which
                // ends the chain at this step.
                e.printStackTrace();
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
            }
        }
    }

    /**
     * 显示页面的基本信息
     * @param basicInfoBean
     */
    private void showBasicInfos(ShowDeviceBasicInfoBean basicInfoBean) {
        // Missing or empty MAC values show "--" instead of a blank field.
        String mac = basicInfoBean.getB_m();
        if (TextUtils.isEmpty(mac)) {
            mac = "--";
        }
        bleMac.setText(mac);
        // Written to a static field so that getSensorInfo and getSouthBondInfo, which run later in
        // the chain, can pick their device-specific requests.
        Constant.currentUseDevice = basicInfoBean.getD_t();
        String deviceTypeStr = DeviceUtil.getInstance().parseDeviceType(basicInfoBean.getD_t());
        devType.setText(deviceTypeStr);
        String networkTypeStr = DeviceUtil.getInstance().parseDeviceNetWorkType(basicInfoBean.getN_t());
        netType.setText(networkTypeStr);
        hardwareVersion.setText(basicInfoBean.getH_v());
        softwareVersion.setText(basicInfoBean.getS_v());
        bleHardwareVersion.setText(basicInfoBean.getBh_v());
        bleSoftwareVersion.setText(basicInfoBean.getBs_v());
        String startTimeStr = "--";
        // A time of 0 is treated as absent and shows "--". Other values are multiplied by 1000
        // before formatting, so 1,700,000,000 becomes 1,700,000,000,000.
        if(basicInfoBean.getS_t() != 0){
            startTimeStr = TimeUtil.getInstance().getFormatTime(basicInfoBean.getS_t() * 1000, TimeUtil.getInstance().dateTimeFormat);
        }
        deviceStartTime.setText(startTimeStr);
        String currentTimeStr = "--";
        if(basicInfoBean.getC_t() != 0){
            currentTimeStr = TimeUtil.getInstance().getFormatTime(basicInfoBean.getC_t() * 1000, TimeUtil.getInstance().dateTimeFormat);
        }
        deviceCurrentTime.setText(currentTimeStr);
    }

    /**
     * 显示页面的网络信息
     * @param netInfo
     */
    private void showNetInfos(ShowDeviceNetInfo netInfo) {
        // The connection state and type codes are turned into text by DeviceUtil, the same helper
        // that formats the basic-info network type.
        String connectState = DeviceUtil.getInstance().parseDeviceNetConnectState(netInfo.getC_s());
        networkState.setText(connectState);
        String networkType = DeviceUtil.getInstance().parseDeviceNetWorkType(netInfo.getN_t());
        this.networkType.setText(networkType);
        String ip = netInfo.getIp();
        if (TextUtils.isEmpty(ip)) {
            // An empty IP is shown as "-.-.-.-", which keeps the dotted shape of an address.
            ip = "-.-.-.-";
        }
        networkIp.setText(ip);
        // The network type picks the next step. Type 4 asks for GPS first; any other type finishes
        // loading and queries sensor and southbound data directly, hiding the areas it lacks.
        switch (netInfo.getN_t()) {
            // A WiFi reply shows only the WiFi area, with an empty SSID shown as "--". Like the
            // Ethernet and default branches, it ends the loading state here and then sends the
            // sensor and southbound queries.
            case Constant.deviceNetworkWifiInt://Wifi网络
                WiFiArea.setVisibility(View.VISIBLE);
                mobileArea.setVisibility(View.GONE);
                GPSArea.setVisibility(View.GONE);
                String ssid = netInfo.getS_d();
                if (TextUtils.isEmpty(ssid)) {
                    ssid = "--";
                }
                this.ssid.setText(ssid);
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                getSensorInfo();
                getSouthBondInfo();
                break;
            // Ethernet has no section of its own, so all three optional areas are hidden before
            // the chain ends.
            case Constant.deviceNetworkEthernetInt://以太网
                mobileArea.setVisibility(View.GONE);
                GPSArea.setVisibility(View.GONE);
                WiFiArea.setVisibility(View.GONE);
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                getSensorInfo();
                getSouthBondInfo();
                break;
            // The mobile branch keeps the dialog and countdown running because GPS still has to be
            // fetched. GPSArea is left hidden here until showGpsInfos reveals it.
            case Constant.deviceNetwork4GInt://4G网络
                WiFiArea.setVisibility(View.GONE);
                mobileArea.setVisibility(View.VISIBLE);
                String appVersion = netInfo.getA_v();
                String showAppVersion = this.appVersion.getText().toString();
                // Each mobile field follows one rule. A non-empty new value overwrites the view.
                // An empty one keeps whatever the view already shows, and writes "--" only if the
                // view is still blank, so a refresh with an empty field keeps the earlier text.
                if (TextUtils.isEmpty(appVersion)) {
                    if (TextUtils.isEmpty(showAppVersion)) {
                        this.appVersion.setText("--");
                    }
                } else {
                    this.appVersion.setText(netInfo.getA_v());
                }
                String osVersion = netInfo.getO_s();
                String showOsVersion = this.osVersion.getText().toString();
                if (TextUtils.isEmpty(osVersion)) {
                    if (TextUtils.isEmpty(showOsVersion)) {
                        this.osVersion.setText("--");
                    }
                } else {
                    this.osVersion.setText(netInfo.getO_s());
                }
                String signalQuality = netInfo.getS_q();
                String showSignalQuality = this.signalQuality.getText().toString();
                if (TextUtils.isEmpty(signalQuality)) {
                    if (TextUtils.isEmpty(showSignalQuality)) {
                        this.signalQuality.setText("--");
                    }
                } else {
                    this.signalQuality.setText(netInfo.getS_q());
                }
                String registerState = netInfo.getR_s();
                String showRegisterState = this.registrationState.getText().toString();
                if (TextUtils.isEmpty(registerState)) {
                    if (TextUtils.isEmpty(showRegisterState)) {
                        this.registrationState.setText("--");
                    }
                } else {
                    this.registrationState.setText(netInfo.getR_s());
                }
                String serviceProvider = netInfo.getS_i();
                String showServiceProvider = this.serviceProvider.getText().toString();
                if (TextUtils.isEmpty(serviceProvider)) {
                    if (TextUtils.isEmpty(showServiceProvider)) {
                        this.serviceProvider.setText("--");
                    }
                } else {
                    this.serviceProvider.setText(serviceProvider);
                }
                String networkSystem = netInfo.getN_s();
                String showNetworkSystem = this.networkSystem.getText().toString();
                if (TextUtils.isEmpty(networkSystem)) {
                    if (TextUtils.isEmpty(showNetworkSystem)) {
                        this.networkSystem.setText("--");
                    }
                } else {
                    this.networkSystem.setText(networkSystem);
                }
                String imsi = netInfo.getImsi();
                String showImsi = this.imsi.getText().toString();
                if (TextUtils.isEmpty(imsi)) {
                    if (TextUtils.isEmpty(showImsi)) {
                        this.imsi.setText("--");
                    }
                } else {
                    this.imsi.setText(imsi);
                }
                String apn = netInfo.getApn();
                String showApn = this.apn.getText().toString();
                if (TextUtils.isEmpty(apn)) {
                    if (TextUtils.isEmpty(showApn)) {
                        this.apn.setText("--");
                    }
                } else {
                    this.apn.setText(apn);
                }
                String username = netInfo.getU_n();
                String showUsername = this.username.getText().toString();
                // Username also counts a single space as empty, so " " keeps the previous text or
                // shows "--".
                if (TextUtils.isEmpty(username) || TextUtils.equals(username, " ")) {
                    if (TextUtils.isEmpty(showUsername)) {
                        this.username.setText("--");
                    }
                } else {
                    this.username.setText(username);
                }
                String firmware = netInfo.getF_w();
                String showFirmware = this.firmware.getText().toString();
                if (TextUtils.isEmpty(firmware)) {
                    if (TextUtils.isEmpty(showFirmware)) {
                        this.firmware.setText("--");
                    }
                } else {
                    this.firmware.setText(firmware);
                }
                needGetGPS = false;
                // The dialog stays open, and showGpsInfos closes it when the GPS reply arrives.
                getGpsInfo();//获取设备GPS信息
                break;
            // Any unrecognised network type is treated like Ethernet: every optional area is
            // hidden and the chain ends.
            default:
                mobileArea.setVisibility(View.GONE);
                GPSArea.setVisibility(View.GONE);
                WiFiArea.setVisibility(View.GONE);
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                getSensorInfo();
                getSouthBondInfo();
                break;
        }
    }

    /**
     * 显示页面的GPS信息
     * @param gpsInfoBean
     */
    private void showGpsInfos(ShowGpsInfoBean gpsInfoBean) {
        // This is the only place the GPS area becomes visible; onCreate and the non-mobile
        // branches hide it.
        if(GPSArea.getVisibility() == View.GONE){
            GPSArea.setVisibility(View.VISIBLE);
        }
        // Each GPS value is shown as the raw string from the reply, with empty values replaced by
        // "--".
        String Longitude = gpsInfoBean.getLon();
        if (TextUtils.isEmpty(Longitude)) {
            Longitude = "--";
        }
        this.Longitude.setText(Longitude);
        String Latitude = gpsInfoBean.getLat();
        if (TextUtils.isEmpty(Latitude)) {
            Latitude = "--";
        }
        this.Latitude.setText(Latitude);
        String UTC = gpsInfoBean.getUtc();
        if (TextUtils.isEmpty(UTC)) {
            UTC = "--";
        }
        this.UTC.setText(UTC);
        String Altitude = gpsInfoBean.getA_d();
        if (TextUtils.isEmpty(Altitude)) {
            Altitude = "--";
        }
        this.Altitude.setText(Altitude);
        String satelliteNumber = gpsInfoBean.getS_n();
        if (TextUtils.isEmpty(satelliteNumber)) {
            satelliteNumber = "--";
        }
        this.satelliteNumber.setText(satelliteNumber);
        // This is the end point of the mobile chain. The loading state closes and then the sensor
        // and southbound queries go out, matching the non-mobile branches.
        stopTimeCountdown();
        DialogUtil.getInstance().dismissLoadingDialog();
        getSensorInfo();
        getSouthBondInfo();
    }

    /**
     * 解析传感器数据
     * @param jsonString
     */
    private void parseSensorInfo(String jsonString) {
        // An empty reply or a bare "{}" means there is no sensor data, so the area is hidden.
        if(!TextUtils.isEmpty(jsonString) && !TextUtils.equals(jsonString, "{}")){
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                String sensors = jsonObject.optString("sensors");
                // The sensors field holds a nested JSON object as a string. At least 3 characters
                // are required, so "{}" (length 2) or a shorter value hides the area before any
                // parsing.
                if(!TextUtils.isEmpty(sensors) && sensors.length() >= 3){
                    SensorArea.setVisibility(View.VISIBLE);
                    // The area is made visible before this parse. A malformed string throws to the
                    // catch, which only prints the stack trace.
                    JSONObject sensorJson = new JSONObject(sensors);
                    // An object with no keys still counts as no data and hides the area.
                    if(sensorJson.length() > 0){
                        String payload = sensorJson.optString("pl");
                        sensorData.setText(payload);
                        String mac = sensorJson.optString("mac");
                        this.mac.setText(mac);
                        long time = sensorJson.optLong("ts");
                        String timeStr = "--";
                        // A missing or zero ts shows "--". Otherwise the value is multiplied by
                        // 1000 before formatting, the same way as the basic-info times.
                        if(time != 0){
                            timeStr = TimeUtil.getInstance().getFormatTime(time * 1000, TimeUtil.getInstance().dateTimeFormat);
                        }
                        this.timestamp.setText(timeStr);
                        long freq = sensorJson.optLong("freq");
                        // Numeric fields are shown as plain numbers. When a key is missing, opt
                        // returns 0, so the view shows "0" rather than "--".
                        this.frequency.setText(freq + "");
                        int rssi = sensorJson.optInt("rs");
                        this.rssi.setText(rssi + "");
                        int sf = sensorJson.optInt("sf");
                        this.spreadFactor.setText(sf + "");
                        int bw = sensorJson.optInt("bw");
                        this.bandwidth.setText(bw + "");
                    }else{
                        SensorArea.setVisibility(View.GONE);
                    }
                }else{
                    SensorArea.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            SensorArea.setVisibility(View.GONE);
        }
    }

    /**
     * 解析南向以太网数据
     * @param jsonString
     */
    private void parseSouthBondInfo(String jsonString) {
        // The check covers the whole reply, so any non-empty message with fields shows the area,
        // even if the southbound keys are missing.
        if(!TextUtils.isEmpty(jsonString) && !TextUtils.equals(jsonString, "{}")){
            if(SouthBoundsArea.getVisibility() == View.GONE){
                SouthBoundsArea.setVisibility(View.VISIBLE);
            }
            Log.e("info", "南向设备当前设置为可见");
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                int connectState = jsonObject.optInt("c_s");
                // A missing c_s reads as 0 and shows Disconnected, as does an explicit 0. Any
                // other value shows Connected.
                if(connectState == 0){
                    sbConnectState.setText("Disconnected");
                }else{
                    sbConnectState.setText("Connected");
                }
                String ip = jsonObject.optString("ip");
                String showIp = "--";
                if(!TextUtils.isEmpty(ip) && !TextUtils.equals("0.0.0.0", ip)){
                    showIp = ip;
                }
                sbIp.setText(showIp);
                int agreement = jsonObject.optInt("a_t");
                String showAgreement = "--";
                // a_t 0 maps to TCP and 1 to UDP, and any other value shows "--". A missing key
                // reads as 0 and therefore shows TCP.
                switch (agreement){
                    case 0:
                        showAgreement = "TCP";
                        break;
                    case 1:
                        showAgreement = "UDP";
                        break;
                }
                sbAgreement.setText(showAgreement);
                int linkState = jsonObject.optInt("l_k");
                // Same rule as c_s: 0 or missing shows Disconnected, and anything else shows
                // Connected.
                if(linkState == 0){
                    sbLink.setText("Disconnected");
                }else{
                    sbLink.setText("Connected");
                }
                int port = jsonObject.optInt("p_t");
                // Port 0, or a missing p_t, shows "--" instead of a number.
                if(port == 0){
                    sbPort.setText("--");
                }else{
                    sbPort.setText(port + "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            SouthBoundsArea.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when the countdown started by getBasicInfo is not stopped in time by one of the chain's
     * end points. It only closes the dialog and asks the user to retry.
     */
    @Override
    public void timeOut() {
        DialogUtil.getInstance().dismissLoadingDialog();
        showMessage("Refresh failed, please try again later");
    }
}
