/*
 * Shows a device's details as a grouped list, filled by a chain of Bluetooth LE queries. Each
 * query is written through the application's BLE service, and the device's reply comes back as a
 * JSON event in receiveEventBusMessage, where messageType picks the parser. Basic info (22) sends
 * the network query, network info (24) of the cellular type sends the GPS query, and GPS info (25)
 * ends the chain. Every parser appends rows to deviceInfoItemBeanList, the same list the adapter
 * was built on, so rows build up until getBasicInfo clears them at the start of a fetch. The
 * countdown and the loading dialog are started before a user-started fetch and closed by the step
 * that ends the chain.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.app.BaseApplication;
import com.syvovio.crlgeneral.beans.phase.DeviceInfoItemBean;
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
import com.syvovio.crlgeneral.views.widgets.RxSpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adaptersphasse.MainPageItemTwoAdapter;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PhaseMainTwoActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and set back to null by unbind
     * in onDestroy, so they are usable only between those two calls.
     */
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.device_img)
    ImageView deviceImg;
    @BindView(R.id.item_list)
    RecyclerView itemList;
    @BindView(R.id.refresh_btn)
    ImageView refreshBtn;

    /**
     * Holds the binding returned by ButterKnife.bind; onDestroy releases it.
     */
    private Unbinder unbinder;
    /**
     * The only store of rows. The adapter is built on this same list object, so clearing or
     * appending here and then calling notifyDataSetChanged is how the screen changes. Rows land in
     * reply order: basic rows, then network rows, then GPS rows.
     */
    private List<DeviceInfoItemBean> deviceInfoItemBeanList = new ArrayList<>();
    /**
     * Created once, in the first initAndRefreshData call; the null checks before
     * notifyDataSetChanged guard any call made before it exists.
     */
    private MainPageItemTwoAdapter mainPageItemTwoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phase_main_two);
        // Replies from the device are handled in receiveEventBusMessage, so registration happens
        // here, before onResume sends the first query.
        registerEventBus();
        // Must come before the setText and list setup below, which would otherwise use view fields
        // that are still null.
        unbinder = ButterKnife.bind(this);

        middleTitle.setText("Device detail");
        rightBtn.setImageResource(R.drawable.background_btn_setting);

        // The list starts empty and is filled as the device's replies arrive.
        initAndRefreshData();
    }

    private void initTestData() {
    }

    /**
     * On the first call this builds the adapter on deviceInfoItemBeanList, gives it a vertical
     * layout manager and item spacing, and attaches it. On later calls it hands the same list to
     * the adapter again.
     */
    private void initAndRefreshData() {
        if (mainPageItemTwoAdapter == null) {
            mainPageItemTwoAdapter = new MainPageItemTwoAdapter(R.layout.adapter_main_item_two, deviceInfoItemBeanList);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            itemList.setLayoutManager(manager);
            itemList.addItemDecoration(new RxSpaceItemDecoration(2, 2, 0, 0));
            itemList.setAdapter(mainPageItemTwoAdapter);
        } else {
            mainPageItemTwoAdapter.setNewInstance(deviceInfoItemBeanList);
        }
    }

    //标记是否获取过数据
    boolean isGotData = false;

    /**
     * onResume runs on every return to this screen, but isGotData lets only the first one fetch.
     * Coming back from the settings screen therefore keeps the rows already shown; the refresh
     * button or a type 15 reply fetches again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isGotData) {
            isGotData = true;
            // The countdown and dialog start before the query so they are already running when the
            // reply chain reaches the step that stops them.
            startTimeCountdown(30000);
            DialogUtil.getInstance().showLoadingDialog();
            getBasicInfo();
        }
    }

    /**
     * All three buttons reach this handler through their click bindings.
     */
    @OnClick({R.id.back_btn, R.id.right_btn, R.id.refresh_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_btn:
                IntentUtils.getInstance().toNextActivity(this, ConfigureActivity.class, false);
                break;
            case R.id.refresh_btn:
                // Same three steps as the first onResume, but without the isGotData check, so it
                // can fetch any number of times.
                startTimeCountdown(30000);
                DialogUtil.getInstance().showLoadingDialog();
                getBasicInfo();
                break;
        }
    }

    /**
     * Starts the reply chain. The list is cleared and the adapter notified first, so old rows
     * vanish before new replies arrive. The write callback only reports whether the BLE write went
     * out; the data itself comes later as a messageType 22 event. On a failed write the dialog is
     * closed and a message shown, and nothing further is sent.
     */
    private void getBasicInfo() {
        //清空列表
        deviceInfoItemBeanList.clear();
        if (mainPageItemTwoAdapter != null) {
            mainPageItemTwoAdapter.notifyDataSetChanged();
        }
        // BleUtil builds the request bytes; the same send-and-callback pattern is used for the
        // network and GPS queries.
        byte[] sendMessage = BleUtil.constructGetBasicInfo();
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

    //获取到基本信息之后，立马获取网络信息
    private void getNetworkInfo() {
        // Called only after the basic rows have been appended, and it does not clear the list, so
        // network rows follow them. The reply arrives as messageType 24.
        byte[] sendMessage = BleUtil.constructGetNetInfo();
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

    //获取到网络信息之后，查询gps信息
    private void getGpsInfo() {
        // Sent only from the cellular branch of showNetInfoToList. The reply arrives as
        // messageType 25, and its rows follow the network rows.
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
     * The event data's string form is parsed as JSON. optInt returns 0 when messageType is missing
     * or not a number, and 0 matches no case, so such events are ignored, as are other event ids.
     * Text that is not valid JSON is caught and only printed.
     */
    @Override
    public void receiveEventBusMessage(MyEventData event) {
        Log.e("info", "页面接收到了蓝牙返回的数据:" + event.getData().toString());
        switch (event.getEventId()) {
            case EventIdConstant.BluetoothReceiveNotifyData:
                String jsonString = event.getData().toString();
                //判断messageType
                try {
                    // The JSONObject is only used to read messageType and result; for types 22, 24
                    // and 25 the same string is parsed again by GsonUtil into a typed bean.
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int messageType = jsonObject.optInt("messageType");
                    switch (messageType) {
                        //配网后返回的信息
                        case 15:
                            //判断result值，是否配网成功
                            String result = jsonObject.optString("result");
                            // optString gives an empty string when result is missing. Anything but
                            // exactly "ok" counts as a failure, so "OK" or an empty value shows
                            // the failure text.
                            if (TextUtils.equals(result, "ok")) {
                                // Restarts the chain after a successful configure, but unlike the
                                // refresh button it does not start the countdown or show the
                                // dialog.
                                getBasicInfo();
                            } else {
                                showMessage(getResources().getString(R.string.configure_failed));
                            }
                            break;
                        //基本信息的返回
                        case 22:
                            // The basic rows are appended before getNetworkInfo runs, which keeps
                            // them at the top of the list.
                            ShowDeviceBasicInfoBean showDeviceBasicInfoBean = (ShowDeviceBasicInfoBean) GsonUtil.getInstance().stringToObject(jsonString, ShowDeviceBasicInfoBean.class);
                            showBasicInfoToList(showDeviceBasicInfoBean);
                            //立即获取网络信息
                            getNetworkInfo();
                            break;
                        //网络信息的返回
                        case 24:
                            // Parsed the same way as basic info; which rows are added depends on
                            // the network type inside the reply.
                            ShowDeviceNetInfo showDeviceNetInfo = (ShowDeviceNetInfo) GsonUtil.getInstance().stringToObject(jsonString, ShowDeviceNetInfo.class);
                            showNetInfoToList(showDeviceNetInfo);
                            break;
                        //GPS信息的返回
                        case 25:
                            // Only sent after a cellular network reply, so the GPS rows follow the
                            // cellular rows.
                            ShowGpsInfoBean showGpsInfoBean = (ShowGpsInfoBean) GsonUtil.getInstance().stringToObject(jsonString, ShowGpsInfoBean.class);
                            showGpsInfoToList(showGpsInfoBean);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Appends nine rows under "Basic Information": BLE MAC, device type, network type, four
     * version rows and two time rows. It does not notify the adapter; the rows appear when the
     * network or GPS step redraws the list. DeviceUtil turns the type codes into text, and the
     * version strings are passed without the "--" substitution.
     */
    private void showBasicInfoToList(ShowDeviceBasicInfoBean showDeviceBasicInfoBean) {
        //蓝牙mac
        DeviceInfoItemBean deviceInfoItemBean = new DeviceInfoItemBean();
        String bleMac = showDeviceBasicInfoBean.getB_m();
        if (TextUtils.isEmpty(bleMac)) {
            bleMac = "--";
        }
        deviceInfoItemBean.setCategoryName("Basic Information");
        // Only the first row of each group carries the category name and this flag; the group's
        // later rows leave the category unset.
        deviceInfoItemBean.setCategoryFirst(true);
        deviceInfoItemBean.setItemName("BLE Mac");
        deviceInfoItemBean.setItemValue(bleMac);
        deviceInfoItemBeanList.add(deviceInfoItemBean);

        //设备类型
        DeviceInfoItemBean deviceType = new DeviceInfoItemBean();
        deviceType.setItemName("Device type");
        deviceType.setItemValue(DeviceUtil.getInstance().parseDeviceType(showDeviceBasicInfoBean.getD_t()));
        deviceInfoItemBeanList.add(deviceType);

        //网络类型
        DeviceInfoItemBean netType = new DeviceInfoItemBean();
        netType.setItemName("Network type");
        netType.setItemValue(DeviceUtil.getInstance().parseDeviceNetWorkType(showDeviceBasicInfoBean.getN_t()));
        deviceInfoItemBeanList.add(netType);

        //设备硬件版本
        DeviceInfoItemBean deviceHardVersion = new DeviceInfoItemBean();
        deviceHardVersion.setItemName("Hardware Version");
        deviceHardVersion.setItemValue(showDeviceBasicInfoBean.getH_v());
        deviceInfoItemBeanList.add(deviceHardVersion);

        //设备软件版本
        DeviceInfoItemBean deviceSoftVersion = new DeviceInfoItemBean();
        deviceSoftVersion.setItemName("Software Version");
        deviceSoftVersion.setItemValue(showDeviceBasicInfoBean.getS_v());
        deviceInfoItemBeanList.add(deviceSoftVersion);

        //蓝牙硬件版本
        DeviceInfoItemBean deviceBleHardVersion = new DeviceInfoItemBean();
        deviceBleHardVersion.setItemName("BLE Hardware Version");
        deviceBleHardVersion.setItemValue(showDeviceBasicInfoBean.getBh_v());
        deviceInfoItemBeanList.add(deviceBleHardVersion);

        //蓝牙软件版本
        DeviceInfoItemBean deviceBleSoftVersion = new DeviceInfoItemBean();
        deviceBleSoftVersion.setItemName("BLE Software Version");
        deviceBleSoftVersion.setItemValue(showDeviceBasicInfoBean.getBs_v());
        deviceInfoItemBeanList.add(deviceBleSoftVersion);

        //设备开启时间
        DeviceInfoItemBean deviceStartTime = new DeviceInfoItemBean();
        deviceStartTime.setItemName("Device Start Time");
        String startTime;
        // Zero is treated as unset and shown as "--". Any other value is multiplied by 1000 as a
        // long before formatting, for example 5 becomes 5000.
        if (showDeviceBasicInfoBean.getS_t() != 0L) {
            startTime = TimeUtil.getInstance().getFormatTime(showDeviceBasicInfoBean.getS_t() * 1000L, TimeUtil.getInstance().dateTimeFormat);
        } else {
            startTime = "--";
        }
        deviceStartTime.setItemValue(startTime);
        deviceInfoItemBeanList.add(deviceStartTime);

        //设备当前时间
        DeviceInfoItemBean deviceCurrentTime = new DeviceInfoItemBean();
        deviceCurrentTime.setItemName("Device Current Time");
        String currentTime;
        // Same zero and times-1000 rule as the start time.
        if (showDeviceBasicInfoBean.getC_t() != 0L) {
            currentTime = TimeUtil.getInstance().getFormatTime(showDeviceBasicInfoBean.getC_t() * 1000L, TimeUtil.getInstance().dateTimeFormat);
        } else {
            currentTime = "--";
        }
        deviceCurrentTime.setItemValue(currentTime);
        deviceInfoItemBeanList.add(deviceCurrentTime);
    }

    /**
     * Each branch appends to the basic rows without clearing them and repeats the "Network" first
     * row with State. Ethernet adds 3 rows, WiFi 4 and cellular 13. Any other type adds no rows.
     */
    private void showNetInfoToList(ShowDeviceNetInfo showDeviceNetInfo) {
        // Every network type but 4 finishes the chain here: it stops the countdown, closes the
        // loading dialog and redraws; types 2 and 3 add their rows first. Type 4 adds the cellular
        // rows and goes on to GPS.
        switch (showDeviceNetInfo.getN_t()) {
            //网络类型为2时，只显示状态、类型和IP
            case Constant.deviceNetworkEthernetInt:
                //网络连接状态
                DeviceInfoItemBean deviceInfoItemBean = new DeviceInfoItemBean();
                deviceInfoItemBean.setCategoryName("Network");
                deviceInfoItemBean.setCategoryFirst(true);
                deviceInfoItemBean.setItemName("State");
                // DeviceUtil decodes the connection-state code into its text.
                deviceInfoItemBean.setItemValue(DeviceUtil.getInstance().parseDeviceNetConnectState(showDeviceNetInfo.getC_s()));
                deviceInfoItemBeanList.add(deviceInfoItemBean);

                //网络类型
                DeviceInfoItemBean deviceNetType = new DeviceInfoItemBean();
                deviceNetType.setItemName("Type");
                deviceNetType.setItemValue(DeviceUtil.getInstance().parseDeviceNetWorkType(showDeviceNetInfo.getN_t()));
                deviceInfoItemBeanList.add(deviceNetType);

                //网络IP
                DeviceInfoItemBean ip = new DeviceInfoItemBean();
                ip.setItemName("IP");
                String ipStr = showDeviceNetInfo.getIp();
                // An empty or null IP is shown as "-.-.-.-" rather than the "--" used for other
                // empty fields.
                if (TextUtils.isEmpty(ipStr)) {
                    ipStr = "-.-.-.-";
                }
                ip.setItemValue(ipStr);
                deviceInfoItemBeanList.add(ip);

                //停止获取数据，刷新界面
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                // This redraw is the first time the basic and network rows of this fetch reach the
                // screen.
                if (mainPageItemTwoAdapter != null) {
                    mainPageItemTwoAdapter.notifyDataSetChanged();
                }

                break;
            //显示WiFi时返回的网络消息
            case Constant.deviceNetworkWifiInt:
                //网络连接状态
                DeviceInfoItemBean deviceInfoItemBean2 = new DeviceInfoItemBean();
                deviceInfoItemBean2.setCategoryName("Network");
                deviceInfoItemBean2.setCategoryFirst(true);
                deviceInfoItemBean2.setItemName("State");
                deviceInfoItemBean2.setItemValue(DeviceUtil.getInstance().parseDeviceNetConnectState(showDeviceNetInfo.getC_s()));
                deviceInfoItemBeanList.add(deviceInfoItemBean2);

                //网络类型
                DeviceInfoItemBean deviceNetType2 = new DeviceInfoItemBean();
                deviceNetType2.setItemName("Type");
                deviceNetType2.setItemValue(DeviceUtil.getInstance().parseDeviceNetWorkType(showDeviceNetInfo.getN_t()));
                deviceInfoItemBeanList.add(deviceNetType2);

                //网络IP
                DeviceInfoItemBean ip2 = new DeviceInfoItemBean();
                ip2.setItemName("IP");
                String ipStr2 = showDeviceNetInfo.getIp();
                if (TextUtils.isEmpty(ipStr2)) {
                    ipStr2 = "-.-.-.-";
                }
                ip2.setItemValue(ipStr2);
                deviceInfoItemBeanList.add(ip2);

                //ssid
                DeviceInfoItemBean deviceSsid = new DeviceInfoItemBean();
                deviceSsid.setItemName("SSID");
                // An empty or null SSID is shown as "--".
                String ssid = showDeviceNetInfo.getS_d();
                if (TextUtils.isEmpty(ssid)) {
                    ssid = "--";
                }
                deviceSsid.setItemValue(ssid);
                deviceInfoItemBeanList.add(deviceSsid);

                //停止获取数据，刷新界面
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                if (mainPageItemTwoAdapter != null) {
                    mainPageItemTwoAdapter.notifyDataSetChanged();
                }

                break;
            //显示4G时返回的网络消息
            case Constant.deviceNetwork4GInt:
                //网络连接状态
                DeviceInfoItemBean deviceInfoItemBean3 = new DeviceInfoItemBean();
                // The cellular branch leaves the countdown and dialog running and does not redraw;
                // both happen after the GPS reply in showGpsInfoToList.
                deviceInfoItemBean3.setCategoryName("Network");
                deviceInfoItemBean3.setCategoryFirst(true);
                deviceInfoItemBean3.setItemName("State");
                deviceInfoItemBean3.setItemValue(DeviceUtil.getInstance().parseDeviceNetConnectState(showDeviceNetInfo.getC_s()));
                deviceInfoItemBeanList.add(deviceInfoItemBean3);

                //网络类型
                DeviceInfoItemBean deviceNetType3 = new DeviceInfoItemBean();
                deviceNetType3.setItemName("Type");
                deviceNetType3.setItemValue(DeviceUtil.getInstance().parseDeviceNetWorkType(showDeviceNetInfo.getN_t()));
                deviceInfoItemBeanList.add(deviceNetType3);

                //ip
                DeviceInfoItemBean ip3 = new DeviceInfoItemBean();
                ip3.setItemName("IP");
                String ipStr3 = showDeviceNetInfo.getIp();
                if (TextUtils.isEmpty(ipStr3)) {
                    ipStr3 = "-.-.-.-";
                }
                ip3.setItemValue(ipStr3);
                deviceInfoItemBeanList.add(ip3);

                //app版本
                DeviceInfoItemBean appVersion = new DeviceInfoItemBean();
                appVersion.setItemName("App Version");
                // The app version, OS version, signal quality and registration state values are
                // passed without the "--" substitution used for the fields after them.
                appVersion.setItemValue(showDeviceNetInfo.getA_v());
                deviceInfoItemBeanList.add(appVersion);

                //OS版本
                DeviceInfoItemBean osVersion = new DeviceInfoItemBean();
                osVersion.setItemName("OS Version");
                osVersion.setItemValue(showDeviceNetInfo.getO_s());
                deviceInfoItemBeanList.add(osVersion);

                //信号质量
                DeviceInfoItemBean signalQuality = new DeviceInfoItemBean();
                signalQuality.setItemName("Signal Quality");
                signalQuality.setItemValue(showDeviceNetInfo.getS_q());
                deviceInfoItemBeanList.add(signalQuality);

                //注册状态
                DeviceInfoItemBean registerState = new DeviceInfoItemBean();
                registerState.setItemName("Registration state");
                registerState.setItemValue(showDeviceNetInfo.getR_s());
                deviceInfoItemBeanList.add(registerState);

                //运营商
                DeviceInfoItemBean deviceProvider = new DeviceInfoItemBean();
                deviceProvider.setItemName("Service provider");
                // The provider, network system, IMSI, APN, username and firmware fields each fall
                // back to "--" when empty or null.
                String provider = showDeviceNetInfo.getS_i();
                if (TextUtils.isEmpty(provider)) {
                    provider = "--";
                }
                deviceProvider.setItemValue(provider);
                deviceInfoItemBeanList.add(deviceProvider);

                //网络系统
                DeviceInfoItemBean deviceNetSystem = new DeviceInfoItemBean();
                deviceNetSystem.setItemName("Network system");
                String netSystem = showDeviceNetInfo.getN_s();
                if (TextUtils.isEmpty(netSystem)) {
                    netSystem = "--";
                }
                deviceNetSystem.setItemValue(netSystem);
                deviceInfoItemBeanList.add(deviceNetSystem);

                //IMSI
                DeviceInfoItemBean deviceImsi = new DeviceInfoItemBean();
                deviceImsi.setItemName("IMSI");
                String imsi = showDeviceNetInfo.getImsi();
                if (TextUtils.isEmpty(imsi)) {
                    imsi = "--";
                }
                deviceImsi.setItemValue(imsi);
                deviceInfoItemBeanList.add(deviceImsi);

                //APN
                DeviceInfoItemBean deviceApn = new DeviceInfoItemBean();
                deviceApn.setItemName("APN");
                String apn = showDeviceNetInfo.getApn();
                if (TextUtils.isEmpty(apn)) {
                    apn = "--";
                }
                deviceApn.setItemValue(apn);
                deviceInfoItemBeanList.add(deviceApn);

                //username
                DeviceInfoItemBean deviceUsername = new DeviceInfoItemBean();
                deviceUsername.setItemName("Username");
                String username = showDeviceNetInfo.getU_n();
                if (TextUtils.isEmpty(username)) {
                    username = "--";
                }
                deviceUsername.setItemValue(username);
                deviceInfoItemBeanList.add(deviceUsername);

                //4G firmware
                DeviceInfoItemBean device4giFirmware = new DeviceInfoItemBean();
                device4giFirmware.setItemName("4G Firmware");
                String f4Firmware = showDeviceNetInfo.getF_w();
                if (TextUtils.isEmpty(f4Firmware)) {
                    f4Firmware = "--";
                }
                device4giFirmware.setItemValue(f4Firmware);
                deviceInfoItemBeanList.add(device4giFirmware);

                //获取GPS信息
                getGpsInfo();
                break;
            default:
                // An unrecognised network type still ends the chain, so the basic rows are redrawn
                // and the dialog closes.
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                if (mainPageItemTwoAdapter != null) {
                    mainPageItemTwoAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Appends five GPS rows, each showing "--" when empty, and then ends the cellular chain by
     * redrawing, stopping the countdown and closing the dialog.
     */
    private void showGpsInfoToList(ShowGpsInfoBean showGpsInfoBean) {
        //GPS经度
        DeviceInfoItemBean deviceGpsLon = new DeviceInfoItemBean();
        deviceGpsLon.setCategoryName("GPS");
        // Marks the GPS group's first row, like the first rows of the basic and network groups.
        deviceGpsLon.setCategoryFirst(true);
        deviceGpsLon.setItemName("Longitude");
        String gpsLon = showGpsInfoBean.getLon();
        if (TextUtils.isEmpty(gpsLon)) {
            gpsLon = "--";
        }
        deviceGpsLon.setItemValue(gpsLon);
        deviceInfoItemBeanList.add(deviceGpsLon);

        //GPS纬度
        DeviceInfoItemBean deviceGpsLat = new DeviceInfoItemBean();
        deviceGpsLat.setItemName("Latitude");
        String gpsLat = showGpsInfoBean.getLat();
        if (TextUtils.isEmpty(gpsLat)) {
            gpsLat = "--";
        }
        deviceGpsLat.setItemValue(gpsLat);
        deviceInfoItemBeanList.add(deviceGpsLat);

        //UTC
        DeviceInfoItemBean deviceUTC = new DeviceInfoItemBean();
        deviceUTC.setItemName("UTC");
        String utc = showGpsInfoBean.getUtc();
        if (TextUtils.isEmpty(utc)) {
            utc = "--";
        }
        deviceUTC.setItemValue(utc);
        deviceInfoItemBeanList.add(deviceUTC);

        //Altitude
        DeviceInfoItemBean deviceAltitude = new DeviceInfoItemBean();
        deviceAltitude.setItemName("Altitude");
        String altitude = showGpsInfoBean.getA_d();
        if (TextUtils.isEmpty(altitude)) {
            altitude = "--";
        }
        deviceAltitude.setItemValue(altitude);
        deviceInfoItemBeanList.add(deviceAltitude);

        //Satellite
        DeviceInfoItemBean deviceSatellite = new DeviceInfoItemBean();
        deviceSatellite.setItemName("Satellite Number");
        String satellite = showGpsInfoBean.getS_n();
        if (TextUtils.isEmpty(satellite)) {
            satellite = "--";
        }
        deviceSatellite.setItemValue(satellite);
        deviceInfoItemBeanList.add(deviceSatellite);

        //刷新列表
        if (mainPageItemTwoAdapter != null) {
            mainPageItemTwoAdapter.notifyDataSetChanged();
        }
        stopTimeCountdown();
        DialogUtil.getInstance().dismissLoadingDialog();
    }

    /**
     * After unbind the view fields are null; the row list and adapter are left as they are.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
