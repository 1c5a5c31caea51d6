/*
 * Lists nearby BLE devices, lets the user connect or disconnect one, and then asks the connected
 * device for its type and protocol version to choose the next screen. onCreate reads the mode from
 * the intent, shows a loading dialog and either enables Bluetooth or starts a scan through the
 * application's BLE service. Scan results and connection changes arrive as events in
 * receiveEventBusMessage, which rebuilds the full and name-filtered lists and refreshes the
 * adapter. The row callback stores operationMac and isNeedConnectNextBle, and the disconnect event
 * reads them to move the connection to a second device. Pressing next sends the version request
 * and starts a 10 second countdown, and either a reply of message type 0x15 or the timeout decides
 * which screen opens.
 */
package com.syvovio.crlgeneral.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.app.BaseApplication;
import com.syvovio.crlgeneral.beans.WifiConfigureBean;
import com.syvovio.crlgeneral.utils.BleUtil;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DataUtil;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.LogUtil;
import com.syvovio.crlgeneral.utils.PreferencesUtils;
import com.syvovio.crlgeneral.utils.eventbus.EventIdConstant;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.utils.interfaces.BluetoothConnectBtnCallBack;
import com.syvovio.crlgeneral.utils.interfaces.DialogOnlyNoticeCallBack;
import com.syvovio.crlgeneral.views.activities.phasetwo.ShowDeviceDetailActivity;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.widgets.SpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adapters.AdapterBlueToothList;
import com.syvovio.crlgeneral.views.widgets.interfaces.DialogCallBack;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanBleDeviceActivity extends BaseActivity {


    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.ble_list)
    RecyclerView bleList;
    @BindView(R.id.start_configure)
    Button startConfigure;
    @BindView(R.id.switch_filter)
    Button switchFilter;


    private Unbinder unbinder;

    private AdapterBlueToothList adapterBlueToothList;

    /**
     * Set when the user taps a device while a different one is connected; the next
     * BluetoothDisconnected event clears it and connects to operationMac instead of only
     * refreshing the list.
     */
    private boolean isNeedConnectNextBle;

    private BleDevice currentSelectBleDevice;

    private WifiConfigureBean wifiConfigureBean;

    // Two BLE lists from the filtering feature
    private List<BleDevice> allBleDeviceList = new ArrayList<>();
    /**
     * Holds devices with a non-empty name that contains at least one saved filter word, or every
     * named device when no filter words are saved; each scan result replaces it.
     */
    private List<BleDevice> filtrationBleDeviceList = new ArrayList<>();

    // Marks which BLE list is active to show
    private boolean isShowFilterBleList = true;


    /**
     * Set by getIntentData; with isQueryLog it routes the 0x15 reply to ServiceModeNewActivity or
     * LogActivity instead of the device detail screens.
     */
    private boolean isServiceMode;
    private boolean isQueryLog;

    /**
     * MAC of the row tapped last, kept so the disconnect handler can connect to it after the old
     * link has closed.
     */
    private String operationMac;

    /**
     * True from a next press until the next row tap; if the countdown expires while it is true,
     * timeOut uses default device values and opens OneDeviceDetailActivity instead of showing a
     * failure.
     */
    private boolean isGetDeviceType;

    private boolean hasOneBleDeviceConnected;
    /**
     * True from onResume until onStop; notify replies and dialog dismissal on disconnect are
     * handled only while this screen is showing, so events reaching a stopped instance start no
     * navigation.
     */
    private boolean isResume;
    private boolean isShowAllBleDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_configure);
        unbinder = ButterKnife.bind(this);
        // Registers before the scan starts, so the BluetoothOpened and BluetoothScanFinished
        // events reach this screen.
        registerEventBus();

        getIntentData();
        initAndScanBle();
        // Runs after getIntentData, so this fixed title replaces the one set there.
        middleTitle.setText("Device List");
        startConfigure.setText(getResources().getString(R.string.next_step));
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.mipmap.main_refresh);
    }

    /**
     * Only the value of paramOne counts: "serviceMode" sets isServiceMode, "QueryLog" sets
     * isQueryLog, and any other value or a missing extra leaves both false, which selects the
     * regular device detail flow.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        middleTitle.setText(getResources().getString(R.string.bluetooth_list_title));
        String paramOne = intent.getStringExtra(IntentUtils.getInstance().paramOne);
        if (TextUtils.equals(paramOne, "serviceMode")) {
            isServiceMode = true;
        } else if (TextUtils.equals(paramOne, "QueryLog")) {
            isQueryLog = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    private void initAndScanBle() {
        // The dialog stays up until the scan finishes; if Bluetooth is off, this only asks for it
        // to be enabled, and the scan then starts from the BluetoothOpened event.
        DialogUtil.getInstance().showLoadingDialog();
        //check bluetooth is enable
        if (!BleUtil.getInstance().bleIsOpen()) {
            BleUtil.getInstance().bleEnable();
        } else {
            BaseApplication.getInstance().getBleService().startScan();
        }
    }

    /**
     * The first call creates the adapter, layout manager and row callback; later calls only swap
     * in the given list, so the callback set here lasts for the whole screen. The callback looks
     * up the position in whichever list isShowFilterBleList names, so that flag must match the
     * list passed here last.
     */
    private void initAdapterAndListener(List<BleDevice> bleDeviceList) {
        Log.e("info", "当前要切换的list的大小：" + bleDeviceList.size());
        List<BleDevice> showBleList;
        if (bleDeviceList == null) {
            showBleList = new ArrayList<>();
        } else {
            showBleList = bleDeviceList;
        }
        if (adapterBlueToothList == null) {
            adapterBlueToothList = new AdapterBlueToothList(R.layout.adapter_bluetooth_list_item, showBleList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            bleList.addItemDecoration(new SpaceItemDecoration(5));
            bleList.setLayoutManager(linearLayoutManager);
            bleList.setAdapter(adapterBlueToothList);
            // Handles three cases. If the tapped device is not connected and nothing else is, it
            // connects directly. If another device is connected, it disconnects that one and marks
            // isNeedConnectNextBle so the disconnect event connects the tapped device. If the
            // tapped device is already connected, it disconnects it.
            adapterBlueToothList.setBluetoothConnectBtnCallBack(new BluetoothConnectBtnCallBack() {
                @Override
                public void connectOrDisConnect(boolean isConnected, int position) {
                    if (isShowFilterBleList) {
                        operationMac = filtrationBleDeviceList.get(position).getMac();
                    } else {
                        operationMac = allBleDeviceList.get(position).getMac();
                    }

                    if (!BaseApplication.getInstance().getBleService().bluetoothIsConnected(operationMac)) {
                        if (BaseApplication.getInstance().getBleService().bluetoothIsConnected()) {
                            //Close the current connected BLE device first
                            BaseApplication.getInstance().getBleService().disconnectDevice();
                            isNeedConnectNextBle = true;
                        } else {
                            BaseApplication.getInstance().getBleService().connectBle(operationMac);
                        }
                    } else {
                        //The selected device is already connected: disconnect it
                        BaseApplication.getInstance().getBleService().disconnectDevice();
                    }
                    // Clearing the flag keeps a countdown still running from a next press from
                    // opening the detail screen with default values.
                    isGetDeviceType = false;
                    // The later connect, fail or disconnect event dismisses this dialog.
                    DialogUtil.getInstance().showLoadingDialog();
                }
            });
        } else {
            adapterBlueToothList.setNewInstance(showBleList);
            adapterBlueToothList.notifyDataSetChanged();
        }
    }

    @Override
    public void receiveEventBusMessage(MyEventData message) {
        super.receiveEventBusMessage(message);
        switch (message.getEventId()) {
            case EventIdConstant.BluetoothOpened:
                BaseApplication.getInstance().getBleService().startScan();
                break;

            case EventIdConstant.BluetoothScanFinished:
                //List of BLE devices shown to user

                List<BleDevice> bleDeviceList = (List<BleDevice>) message.getData();
                // Both lists are rebuilt from this one scan result. Example: names "A1", "B2" and
                // "" with filter "A,C" give allBleDeviceList A1, B2 and a filter list of only A1,
                // since B2 contains neither word and the unnamed device is dropped.
                allBleDeviceList.clear();

                if (adapterBlueToothList != null && adapterBlueToothList.getData() != null) {
                    adapterBlueToothList.getData().clear();
                    adapterBlueToothList.notifyDataSetChanged();
                }
                List<BleDevice> filteredBleList = new ArrayList<>();
                // The filter loop works on a copy, so the list carried by the event is not
                // changed.
                filteredBleList.addAll(bleDeviceList);
                // Filter words are stored as one comma-separated string, and an empty or missing
                // preference leaves bleNameList empty, so no name filter applies.
                String filterNames = PreferencesUtils.getString(this, Constant.bleFilters);
                List<String> bleNameList = new ArrayList<>();
                if (!TextUtils.isEmpty(filterNames)) {
                    String[] bleNameArray = filterNames.split(",");
                    bleNameList.addAll(Arrays.asList(bleNameArray));
                }
                for (int i = 0; i < filteredBleList.size(); i++) {
                    //List full all BLE devices
                    if (!TextUtils.isEmpty(filteredBleList.get(i).getName())) {
                        allBleDeviceList.add(filteredBleList.get(i));
                    }
                    //Below: filter out specific BLE devices based on the filtering feature
                    if (TextUtils.isEmpty(filteredBleList.get(i).getName())) {
                        filteredBleList.remove(i);
                        // After a removal the next element shifts into slot i, and stepping i back
                        // keeps that element from being skipped.
                        i--;
                        continue;
                    }
                    if (bleNameList.size() > 0) {
                        boolean isFilter = false;
                        for (int j = 0; j < bleNameList.size(); j++) {
                            // Matching is a case-sensitive substring test, so one word can match
                            // many device names.
                            if (filteredBleList.get(i).getName().contains(bleNameList.get(j))) {
                                isFilter = true;
                                break;
                            }
                        }
                        if (!isFilter) {
                            filteredBleList.remove(i);
                            i--;
                            continue;
                        }
                    }
                }
                // The filtered list is stored even while the full list is on screen, so
                // switch_filter can swap lists without a new scan.
                filtrationBleDeviceList = filteredBleList;
                if (!isShowFilterBleList) {
                    initAdapterAndListener(allBleDeviceList);
                } else {
                    initAdapterAndListener(filteredBleList);
                }
                DialogUtil.getInstance().dismissLoadingDialog();
                break;

            case EventIdConstant.BluetoothConnectFailed:
                LogUtil.getInstance().logE("蓝牙链接失败");
                DialogUtil.getInstance().dismissLoadingDialog();
                adapterBlueToothList.notifyDataSetChanged();
                showMessage(getResources().getString(R.string.connect_ble_fail));
                // Stops any countdown started by a next press so timeOut does not fire after the
                // failure is reported.
                stopTimeCountdown();
                break;

            case EventIdConstant.BluetoothConnectSuccess:
                LogUtil.getInstance().logE("蓝牙链接成功");
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                adapterBlueToothList.notifyDataSetChanged();
                showMessage(getResources().getString(R.string.connect_ble_success));
                break;

            case EventIdConstant.BluetoothDisconnected:
                LogUtil.getInstance().logE("蓝牙断开连接：" + message.getData().toString());
                // When the user switched devices, this disconnect is the first half of the switch,
                // so the connection to the tapped device starts here and the loading dialog stays
                // up.
                if (isNeedConnectNextBle) {
                    isNeedConnectNextBle = false;
                    BaseApplication.getInstance().getBleService().connectBle(operationMac);
                } else {
                    if (isResume) {
                        DialogUtil.getInstance().dismissLoadingDialog();
                    }
                    // No list before the first scan result.
                    if (adapterBlueToothList != null) {
                        adapterBlueToothList.notifyDataSetChanged();
                    }
                }
                break;

            case EventIdConstant.BluetoothReceiveNotifyData:
                if (isResume) {
                    stopTimeCountdown();
                    DialogUtil.getInstance().dismissLoadingDialog();
                    String result = new String(message.getData().toString());
                    Log.e("info", "蓝牙列表页面接收到设备返回的消息：" + result);
                    boolean isReadCompleteInfo = false;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int messageType = jsonObject.optInt("messageType");
                        Log.e("info", "当前接收到的消息是:" + result);
                        // Only messageType 0x15 carries d_t and p_v. Any other JSON reply stops
                        // the countdown and clears the dialog without opening a screen, and text
                        // that is not JSON only reaches the catch.
                        if (messageType == 0x15) {
                            Constant.currentUseDevice = jsonObject.optInt("d_t"); //Get and set Device-Type info
                            Constant.deviceAgreementVersion = jsonObject.optInt("p_v"); //Get and set version info
                            isReadCompleteInfo = true;
                        }
                        if (isReadCompleteInfo) {
                            if (isServiceMode) {
                                IntentUtils.getInstance().toNextActivity(this, ServiceModeNewActivity.class, false);
                            } else if (isQueryLog) {
                                IntentUtils.getInstance().toNextActivity(this, LogActivity.class, false);
                            } else {
                                // Protocol version 1 opens ShowDeviceDetailActivity, and any other
                                // value opens OneDeviceDetailActivity.
                                if (Constant.deviceAgreementVersion == 1) {
                                    IntentUtils.getInstance().toNextActivity(this, ShowDeviceDetailActivity.class, false);
                                } else {
                                    IntentUtils.getInstance().toNextActivity(this, OneDeviceDetailActivity.class, false);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case EventIdConstant.BluetoothDeviceNotMatch:
                // Both callbacks are empty, so the dialog only informs and the connection and list
                // stay as they are.
                DialogUtil.getInstance().showOnlyNoticeTextDialog("Notice", "The devices you connected do not match. Please try another device", new DialogCallBack() {
                    @Override
                    public void sure(String content) {

                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;

            default:
                break;
        }
    }


    @OnClick({R.id.back_btn, R.id.right_btn, R.id.switch_filter, R.id.start_configure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn: {
                disconnectBle();
                finish();
                break;
            }
            case R.id.right_btn: {
                //Search Bluetooth list again
                DialogUtil.getInstance().showLoadingDialog();
                BaseApplication.getInstance().getBleService().startScan();
                break;
            }
            case R.id.switch_filter: {
                if (isShowFilterBleList) {
                    isShowFilterBleList = false;
                    // The label names the view the next press will show, so it reads "Show less"
                    // while the full list is on screen.
                    initAdapterAndListener(allBleDeviceList);
                    switchFilter.setText("Show less");
                } else {
                    isShowFilterBleList = true;
                    initAdapterAndListener(filtrationBleDeviceList);
                    switchFilter.setText("Show all");
                }
                break;
            }
            case R.id.start_configure: {
                // Any connected device passes this check, not only one tapped on this screen.
                if (BaseApplication.getInstance().getBleService().bluetoothIsConnected()) {
                    DialogUtil.getInstance().showLoadingDialog();
                    // The countdown starts before the request is sent, so timeOut still fires if
                    // no 0x15 reply arrives.
                    startTimeCountdown(10 * 1000);// Validity period:10 seconds
                    isGetDeviceType = true;
                    //Obtain version information
                    getVersionCode();
                } else {
                    showMessage(getResources().getString(R.string.select_bluetooth));
                }
                break;
            }


        }
    }

    private void sendBleMessage(byte[] message) {
        BaseApplication.getInstance().getBleService().sendMessageToBle(message);
    }


    @Override
    public void timeOut() {
        super.timeOut();
        DialogUtil.getInstance().dismissLoadingDialog();

        // Still true means no 0x15 reply arrived within 10 seconds, so device type 2 and version 0
        // are assumed and the regular detail screen opens.
        if (isGetDeviceType) {
            Constant.currentUseDevice = 2;
            Constant.deviceAgreementVersion = 0; //Communication version
            IntentUtils.getInstance().toNextActivity(this, OneDeviceDetailActivity.class, false);
        } else {
            showFailDialog(getResources().getString(R.string.configure_time_out));
        }
    }

    private void refresh(boolean dismiss) {
        // Posts to the main thread, so the adapter can be refreshed from a callback on another
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapterBlueToothList.notifyDataSetChanged();
                if (dismiss) {
                    DialogUtil.getInstance().dismissLoadingDialog();
                }
            }
        });
    }

    private void disconnectBle() {
        //Disconnect existing BLE when exiting
        if (currentSelectBleDevice != null && BleUtil.getInstance().isConnected(currentSelectBleDevice)) {
            Log.e("info", "当前蓝牙处于连接状态，马上断开连接");
            BleUtil.getInstance().disconnectBleDevice(currentSelectBleDevice);
        }
    }


    private void showFailDialog(String message) {
        // Posts to the main thread so timeOut and other callers can show it from any thread; the
        // empty callbacks make it a notice only.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().showOneBtnDialog("Notice", message, new DialogOnlyNoticeCallBack() {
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

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
    }

    @Override
    public void onBackPressed() {
        // Runs the same disconnect as the back button before the default back handling closes the
        // screen.
        disconnectBle();
        super.onBackPressed();
    }


    /**
     * ble base device version code
     */
    private void getVersionCode() {
        // The device's answer does not come through this callback; it arrives later as a
        // BluetoothReceiveNotifyData event. On a write failure the countdown keeps running, so
        // timeOut still fires with isGetDeviceType set.
        byte[] message = BleUtil.constructGetAgreementVer();
        BaseApplication.getInstance().getBleService().sendMessageToBle(message, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                Log.e("info", "蓝牙消息发送成功，获取版本信息：" + DataUtil.getInstance().bytesToHex(justWrite));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                DialogUtil.getInstance().dismissLoadingDialog();
                showMessage("Ble send data fail");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the view fields and click listeners and throws if called twice, so it runs
        // once here.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


}
