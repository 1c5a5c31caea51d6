/*
 * Lets the user pick a scanned Wi-Fi network, or type a custom SSID and password, and sends those
 * credentials to a device over BLE or, when opened from device settings, through the cloud.
 * onCreate reads the launch source into fromType, builds the custom-network footer, enables Wi-Fi
 * and scans; the scan callback dedups SSIDs, preselects the last saved network and builds the
 * adapter. The start button checks the selection and password, saves them to preferences, starts a
 * 60-second countdown and asks the device for its network type. Replies come back through
 * receiveEventBusMessage into parseConfigureResult, which dispatches on messageType to send the
 * credentials or to finish with the result. The list callbacks, footer checkbox and start button
 * share wifiConfigureBeanList, selectWifiIndex and wifiConfigureBean.
 */
package com.syvovio.crlgeneral.views.activities;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.syvovio.crlgeneral.beans.ChangeToWiFiWithParams;
import com.syvovio.crlgeneral.beans.WifiConfigureBean;
import com.syvovio.crlgeneral.utils.ActivityManagerUtil;
import com.syvovio.crlgeneral.utils.BleUtil;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DataUtil;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.GsonUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.LogUtil;
import com.syvovio.crlgeneral.utils.PreferencesUtils;
import com.syvovio.crlgeneral.utils.WifiUtil;
import com.syvovio.crlgeneral.utils.eventbus.EventIdConstant;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.utils.interfaces.DialogOnlyNoticeCallBack;
import com.syvovio.crlgeneral.utils.interfaces.SendMessageToDeviceCallBack;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.widgets.SpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adapters.AdapterWifiConfigure;
import com.syvovio.crlgeneral.views.widgets.interfaces.WifiConfigureCheckCallBack;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds single-selection state over the scanned list plus a custom-entry footer; custom mode and a
 * list selection are kept exclusive by every click handler.
 */
public class ConfigureWiFiActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.wifi_list)
    RecyclerView wifiList;
    @BindView(R.id.start_configure)
    Button startConfigure;
    private Unbinder unbinder;
    private View footerView;
    private CheckBox footerCheckBox;
    private EditText customSSID;
    private EditText customPassword;
    private CheckBox customPsdShowOrHide;

    private AdapterWifiConfigure adapterWifiConfigure;
    /**
     * Only value 3 changes behaviour below: it sends the query and credentials through the cloud
     * and accepts cloud replies for deviceId, while 0, 1 and 2 all take the BLE path.
     */
    private int fromType = 0;//0 默认，1 代表蓝牙配网进入，2 代表AP配网页面进入，3 代表设备设置页面进入
    /**
     * Index into wifiConfigureBeanList, or -1 for no selection; the start button refuses to
     * proceed while it is -1 and custom mode is off.
     */
    private int selectWifiIndex = -1;
    private LinearLayout ssidAndPsdArea;
    /**
     * Set only when fromType is 3; used as the cloud target and to filter incoming cloud replies.
     */
    private String deviceId;
    private List<WifiConfigureBean> wifiConfigureBeanList;
    /**
     * The credentials being sent: a fresh bean in custom mode, otherwise the list entry itself, so
     * later reads see that entry's edited password.
     */
    private WifiConfigureBean wifiConfigureBean;
    private String currentPassword;//用于记录当前输入框中的wifi密码，按下开始配网按钮时做强度验证
    private String currentSSID;//记录当前选择的WiFi信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_connect_wifi);
        // Binding must precede getIntentData, which writes to the bound title and start button.
        unbinder = ButterKnife.bind(this);
        registerEventBus();
        // The dialog singleton is pointed at this activity before any loading or notice dialog is
        // shown.
        DialogUtil.getInstance().setContext(this);

        // The footer must exist before the scan callback builds the adapter, which attaches it as
        // the list footer.
        getIntentData();
        initFooterView();
        initWifiList();
    }

    private void getIntentData() {
        middleTitle.setText(getResources().getString(R.string.wifi_list_title));
        //根据上个页面的标识符来判断需要显示什么样的页面
        Intent intent = getIntent();
        // A missing or unrecognised extra leaves fromType at 0, which follows the BLE path like 1
        // and 2.
        String from = intent.getStringExtra(IntentUtils.getInstance().paramOne);
        if (TextUtils.equals(from, Constant.fromBleConfigure)) {
            fromType = 1;
        } else if (TextUtils.equals(from, Constant.fromAPConfigure)) {
            fromType = 2;
        } else if (TextUtils.equals(from, Constant.fromDeviceSet)) {
            //设备重配网页面跳转过来表明是重配网页面跳转
            fromType = 3;
            // deviceId is read only for the device-settings entry; in the other modes it stays
            // null.
            deviceId = intent.getStringExtra(IntentUtils.getInstance().paramTwo);
            startConfigure.setText(getResources().getString(R.string.configure_title));
            //手机扫描WiFi用本页面（蓝牙配网时由配置页面设置）
            WifiUtil.getInstance().setContext(this);
        }
    }

    private void initFooterView() {
        // The guard keeps the footer and its listeners from being created twice.
        if (footerView == null) {
            // Inflated without a parent because the adapter adds it later as a footer row.
            footerView = LayoutInflater.from(this).inflate(R.layout.footer_configure_wifi, null);
            footerCheckBox = footerView.findViewById(R.id.custom_wifi);
            customSSID = footerView.findViewById(R.id.custom_wifi_ssid);
            customPassword = footerView.findViewById(R.id.custom_wifi_password);
            customPsdShowOrHide = footerView.findViewById(R.id.custom_show_or_hide);
            ssidAndPsdArea = footerView.findViewById(R.id.ssidAndPsdArea);

            footerCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerCheckBox.isChecked()) {
                        //如果选中自定义设置SSID 和密码
                        ssidAndPsdArea.setVisibility(View.VISIBLE);
                        if (wifiList != null) {
                            Log.e("info", "footer的高度：" + footerView.getHeight());
                            // Scrolls by the footer's last laid-out height plus a fixed 180 px so
                            // the newly shown fields come into view.
                            wifiList.smoothScrollBy(0, footerView.getHeight() + 180);
                        }
                    } else {
                        ssidAndPsdArea.setVisibility(View.GONE);
                    }

                    //取消已经选中的WiFi
                    selectWifiIndex = -1;
                    // The list exists only after the first scan callback, so before that there is
                    // nothing to deselect.
                    if (wifiConfigureBeanList != null) {
                        for (int i = 0; i < wifiConfigureBeanList.size(); i++) {
                            wifiConfigureBeanList.get(i).setSelected(false);
                        }
                        adapterWifiConfigure.setNewInstance(wifiConfigureBeanList);
                        adapterWifiConfigure.notifyDataSetChanged();
                    }
                }
            });

            customPsdShowOrHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked shows the password as plain text, unchecked masks it again.
                    if (customPsdShowOrHide.isChecked()) {
                        customPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        customPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Changing the transformation can move the cursor, so it is put back at the
                    // end of any text.
                    if (!TextUtils.isEmpty(customPassword.getText())) {
                        customPassword.setSelection(customPassword.getText().length());
                    }
                }
            });

        }

    }

    /**
     * The loading dialog shown here is dismissed in the scan callback, not when enabling finishes.
     */
    private void initWifiList() {
        //扫描WiFi环节
        DialogUtil.getInstance().showLoadingDialog();

        //打开WiFi开始扫描
        WifiUtil.getInstance().enAbleWifi(new WifiStateListener() {
            @Override
            public void isSuccess(boolean result) {
                // The result flag is not examined; scanning starts once this listener fires.
                Log.e("success", "success");
                startScanWifi();
            }
        });
    }

    /**
     * Each scan callback rebuilds the list from scratch and then recreates the adapter.
     */
    private void startScanWifi() {
        WifiUtil.getInstance().scanWifi(new ScanResultsListener() {
            @Override
            public void onScanResults(List<ScanResult> results) {
                Log.e("wifi", "wifi 扫描完成 result:" + (results == null ? 0 : results.size()));
                DialogUtil.getInstance().dismissLoadingDialog();
                // The same list instance is reused across scans and is cleared rather than
                // replaced.
                if (wifiConfigureBeanList == null) {
                    wifiConfigureBeanList = new ArrayList<>();
                } else {
                    wifiConfigureBeanList.clear();
                }

                if (results != null) {
                    // Blank SSIDs are skipped and duplicates keep only the first occurrence, e.g.
                    // results Home, Home, Office give two rows in that order.
                    for (ScanResult result : results) {
                        //ssid返回空 过滤不显示
                        if (!TextUtils.isEmpty(result.SSID)) {
                            WifiConfigureBean wifiConfigureBean = new WifiConfigureBean();
                            wifiConfigureBean.setWifiName(result.SSID);
                            boolean isContain = false;
                            wifiConfigureBean.setSelected(false);
                            for (int i = 0; i < wifiConfigureBeanList.size(); i++) {
                                if (TextUtils.equals(wifiConfigureBeanList.get(i).getWifiName(), result.SSID)) {
                                    //说明存在
                                    isContain = true;
                                    break;
                                }
                            }
                            if (!isContain) {
                                wifiConfigureBeanList.add(wifiConfigureBean);
                            }
                        }
                    }
                    // Preselection runs before the adapter is built so the first render shows it
                    // and scrollToPosition can use selectWifiIndex.
                    getSSIDAndPassword();
                    initWifiAdapter();
                }
            }
        });
    }

    /**
     * Stored under plain preference keys and read back by getSSIDAndPassword on the next scan;
     * called only after the password checks pass.
     */
    private void saveSSIDAndPassword(String SSID, String password) {
        PreferencesUtils.putString(this, "SSID", SSID);
        PreferencesUtils.putString(this, "WiFiPassword", password);
    }

    /**
     * Restores the last saved network onto its matching row, if it appears in this scan; returns
     * early on an empty list or no saved SSID.
     */
    private void getSSIDAndPassword() {
        String SSID = PreferencesUtils.getString(this, "SSID");
        String wiFiPassword = PreferencesUtils.getString(this, "WiFiPassword");

        if (wifiConfigureBeanList == null || wifiConfigureBeanList.size() <= 0) {
            return;
        }
        if (TextUtils.isEmpty(SSID)) {
            return;
        }

        for (int i = 0; i < wifiConfigureBeanList.size(); i++) {
            //说明存在
            if (TextUtils.equals(wifiConfigureBeanList.get(i).getWifiName(), SSID)) {
                //说明当前wiFi选中状态下
                wifiConfigureBeanList.get(i).setNeedShowPlaintext(false);
                wifiConfigureBeanList.get(i).setWifiPassword(wiFiPassword);
                wifiConfigureBeanList.get(i).setSelected(true);
                // Only the first match is marked; the dedup in startScanWifi leaves at most one.
                selectWifiIndex = i;
                return;
            }
        }

    }

    /**
     * Wires the list, footer and row callbacks; the row callbacks mutate the shared beans and
     * refresh the whole adapter.
     */
    private void initWifiAdapter() {
        //设置适配器用于展示数据
        adapterWifiConfigure = new AdapterWifiConfigure(R.layout.adapter_configure_connect_wifi, wifiConfigureBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wifiList.setLayoutManager(layoutManager);
        wifiList.addItemDecoration(new SpaceItemDecoration(5));

        // Adding the footer makes the custom SSID and password fields the last row of the list.
        adapterWifiConfigure.addFooterView(footerView);
        wifiList.setAdapter(adapterWifiConfigure);

        adapterWifiConfigure.setWifiConfigureCheckCallBack(new WifiConfigureCheckCallBack() {
            @Override
            public void checkCallBack(int position, boolean isCheck) {
                //用户点击对应位置选框 更新当前选中的wifi
                Log.e("click", "isCheck:" + isCheck);
                // Touching any row cancels custom mode so only one source of credentials is
                // active.
                footerCheckBox.setChecked(false);
                ssidAndPsdArea.setVisibility(View.GONE);
                if (isCheck) {
                    //说明当前选中一个WiFi
                    selectWifiIndex = position;
                } else {
                    // Unchecking a row clears the selection only if it was the selected one; e.g.
                    // with row 2 selected, unchecking row 2 sets -1.
                    if (selectWifiIndex == position) {
                        selectWifiIndex = -1;
                    }
                }
                // Rewrites every row's flag so at most one row stays selected.
                for (int i = 0; i < wifiConfigureBeanList.size(); i++) {
                    if (i == position) {
                        wifiConfigureBeanList.get(position).setSelected(isCheck);
                    } else {
                        wifiConfigureBeanList.get(i).setSelected(false);
                    }
                }
                adapterWifiConfigure.setNewInstance(wifiConfigureBeanList);
                adapterWifiConfigure.notifyDataSetChanged();
            }

            @Override
            public void showOrHideCallBack(int position, boolean needShow) {
                //点击当前位置 查看密码是否需要展示
                for (int i = 0; i < wifiConfigureBeanList.size(); i++) {
                    if (i == position) {
                        wifiConfigureBeanList.get(position).setNeedShowPlaintext(needShow);
                    } else {
                        wifiConfigureBeanList.get(i).setNeedShowPlaintext(false);
                    }
                }
                adapterWifiConfigure.setNewInstance(wifiConfigureBeanList);
                adapterWifiConfigure.notifyDataSetChanged();
            }

            @Override
            public void editTextEditCallBack(int position, String SSID, String password) {
                //编辑后的数据暂存过来 提供后续使用
                setCurrentPassword(wifiConfigureBeanList, SSID, password);
                adapterWifiConfigure.getEditInfoMap().put(SSID, password);
                Log.e("info", "已存入WiFi：" + SSID);
            }
        });

        // Brings the preselected row into view after the adapter is set.
        wifiList.scrollToPosition(selectWifiIndex);
    }

    /**
     * Updates every row whose name equals SSID; after dedup that is at most one.
     */
    private void setCurrentPassword(List<WifiConfigureBean> wifiConfigureBeanList, String SSID, String password) {
        for (int i = 0; i < wifiConfigureBeanList.size(); i++) {
            if (TextUtils.equals(wifiConfigureBeanList.get(i).getWifiName(), SSID)) {
                wifiConfigureBeanList.get(i).setWifiPassword(password);
            }
        }
    }

    /**
     * Back closes the page; start validates the chosen credentials and, if they pass, begins the
     * exchange with the device.
     */
    @OnClick({R.id.back_btn, R.id.start_configure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.start_configure:
                //开始配网 需要验证当前选中wifi对应密码强度
                wifiConfigureBean = new WifiConfigureBean();
                currentPassword = "";
                // Custom mode wins over any list selection; a blank custom SSID stops here with a
                // message.
                if (footerCheckBox.isChecked()) {
                    //说明是自定义网络设置
                    if (TextUtils.isEmpty(customSSID.getText().toString())) {
                        showMessage(getResources().getString(R.string.not_set_ssid));
                        return;
                    }

                    wifiConfigureBean.setSelected(true);
                    wifiConfigureBean.setWifiName(customSSID.getText().toString());
                    wifiConfigureBean.setWifiPassword(customPassword.getText().toString());
                    currentPassword = customPassword.getText().toString();
                    currentSSID = customSSID.getText().toString();
                } else {
                    // A null list means no scan has completed; an empty one means the scan found
                    // no named networks.
                    if (wifiConfigureBeanList == null) {
                        showMessage(getResources().getString(R.string.scan_no_wifi));
                        return;
                    }
                    if (wifiConfigureBeanList.size() == 0) {
                        showMessage(getResources().getString(R.string.scan_no_wifi));
                        return;
                    }
                    if (selectWifiIndex == -1) {
                        //说明当前未选中任何WiFi
                        showMessage(getResources().getString(R.string.select_one_wifi_at_least));
                        return;
                    }
                    // The list entry itself becomes wifiConfigureBean, so the saved and sent
                    // password is the one edited in that row.
                    wifiConfigureBean = wifiConfigureBeanList.get(selectWifiIndex);
                    currentPassword = wifiConfigureBean.getWifiPassword();
                    currentSSID = wifiConfigureBean.getWifiName();
                }
                // Empty or under 8 characters asks for confirmation, e.g. a 6-character password;
                // Sure continues, Cancel leaves everything unchanged.
                if (TextUtils.isEmpty(currentPassword) || currentPassword.length() < 8) {
                    DialogUtil.getInstance().showTwoBtnDialog("Notice", "The password strength is poor and there may be security risks！", new DialogOnlyNoticeCallBack() {
                        @Override
                        public void sure() {
                            startWiFiConfigure(true);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    startWiFiConfigure(true);
                }


                break;
        }
    }

    /**
     * 开始配网步骤
     */
    private void startWiFiConfigure(boolean isNeedCheck) {
        //本地再做一次密码校验
        if (isNeedCheck) {
            // An empty password skips the character check; otherwise the whole string must be
            // ASCII and contain no Chinese, e.g. a password with an accented letter fails and
            // nothing is saved or sent.
            if (!TextUtils.isEmpty(currentPassword)) {
                boolean isEnglishPwdFormart = currentPassword.matches("\\A\\p{ASCII}*\\z");
                boolean isContainChinese = DataUtil.getInstance().isContainChinese(currentPassword);
                if (!isEnglishPwdFormart || isContainChinese) {
                    DialogUtil.getInstance().showOneBtnDialog("Notice", "WiFi password contains only English characters, digits, Spaces, and special characters", new DialogOnlyNoticeCallBack() {
                        @Override
                        public void sure() {

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }
            }
        }
        //显示加载框 保存WiFi信息后查询设备网络类型
        DialogUtil.getInstance().showLoadingDialog();
        // Credentials are saved before the device replies, so the next scan preselects them even
        // if configuration then fails.
        saveSSIDAndPassword(wifiConfigureBean.getWifiName(), wifiConfigureBean.getWifiPassword());
        getDeviceNetworkType();
    }

    /**
     * 获取当前设备的网络类型
     */
    private void getDeviceNetworkType() {
        //在此开始发蓝牙指令 同时开启1分钟超时倒计时
        startTimeCountdown(60 * 1000);
        Log.e("info", "开始发送查询网络类型信息");
        // The 60 000 ms countdown is started before either query; every final reply, send failure
        // and timeout stops it.
        if (fromType == 3) {
            //设备设置页面进入：通过云端查询
            checkDeviceNetworkType();
            return;
        }
        // The device answers this BLE query with messageType 4, which parseConfigureResult turns
        // into the next command.
        byte[] queryNetworkData = BleUtil.constructBleQueryNetworkData();
        sendBleMessage(queryNetworkData);
    }

    private void sendBleMessage(byte[] values) {
        // Only a failed write is handled here; success is judged by the device's notify reply, not
        // by the write callback.
        BaseApplication.getInstance().getBleService().sendMessageToBle(values, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {

            }

            @Override
            public void onWriteFailure(BleException exception) {
                // A failed write ends the attempt at once: countdown stopped, loading dialog
                // closed, message shown.
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                showMessage("configure fail");
            }
        });
    }

    //通过云端手机端获取设备网络类型
    private void checkDeviceNetworkType() {
        Map<String, Object> message = new HashMap<>();
        // Type 4 is the network-type query; the cloud reply with the same type is routed through
        // receiveEventBusMessage into parseConfigureResult.
        message.put("messageType", 4);
        DeviceUtil.getInstance().sendMessageToDevice(deviceId, GsonUtil.getInstance().objectToString(message), new SendMessageToDeviceCallBack() {
            @Override
            public void sendMessageSuucess() {

            }

            @Override
            public void sendMessageFail(String msg) {
                showFailState(getResources().getString(R.string.configure_failed));
            }
        });

    }

    /**
     * Cloud counterpart of setDeviceNetworkTypeWithWifi, sent once the cloud reply to the type-4
     * query arrives for fromType 3.
     */
    private void changeNetworkToWiFiWithParams() {
        //发送切换网络到WiFi带参
        ChangeToWiFiWithParams changeToWiFiWithParams = new ChangeToWiFiWithParams();
        changeToWiFiWithParams.setMessageType(Constant.setDeviceNetworkType);
        changeToWiFiWithParams.setNetworkType(Constant.deviceNetworkWifiInt);
        ChangeToWiFiWithParams.DataBean dataBean = new ChangeToWiFiWithParams.DataBean();
        dataBean.setSsid(wifiConfigureBean.getWifiName());
        dataBean.setPassword(wifiConfigureBean.getWifiPassword());
        changeToWiFiWithParams.setData(dataBean);
        DeviceUtil.getInstance().sendMessageToDevice(deviceId, GsonUtil.getInstance().objectToString(changeToWiFiWithParams), new SendMessageToDeviceCallBack() {
            @Override
            public void sendMessageSuucess() {

            }

            @Override
            public void sendMessageFail(String msg) {
                showFailState(getResources().getString(R.string.configure_failed));
            }
        });
    }

    /**
     * Stops the countdown and closes the loading dialog without showing msg, leaving the page open
     * for another try.
     */
    private void showFailState(String msg) {
        stopTimeCountdown();
        DialogUtil.getInstance().dismissLoadingDialog();
    }


    private void showFailDialog(String message) {
        // A null callback means the dialog's button has no further action.
        DialogUtil.getInstance().showOneBtnDialog("Notice", message, null);
    }

    /**
     * Ends the attempt, shows msg and closes this page.
     */
    private void showSuccessState(String msg) {
        stopTimeCountdown();
        DialogUtil.getInstance().dismissLoadingDialog();
        showMessage(msg);
        //关闭当前页面
        finish();
    }

    @Override
    public void receiveEventBusMessage(MyEventData message) {
        super.receiveEventBusMessage(message);
        // BLE notify data is accepted in every mode; cloud replies only for fromType 3, when the
        // message field equals deviceId and the event is one of the two listed ids.
        if (message.getEventId() == EventIdConstant.BluetoothReceiveNotifyData) {
            String value = message.getData().toString();
            parseConfigureResult(value);
        } else if (fromType == 3 && TextUtils.equals(deviceId, message.getMessage())
                && (message.getEventId() == Constant.hubReceiveRemoteCheckNetwork || message.getEventId() == Constant.hubReceiveDeviceSetNetWorkType)) {
            //云端返回的设备回复，与蓝牙回复格式相同
            parseConfigureResult(message.getData().toString());
        }
    }

    /**
     * 配网协议
     */
    private void configureWifi() {
        // Used when the device already reports Wi-Fi: only the credentials are sent, with no
        // network switch.
        byte[] values = BleUtil.construcBleDataString(wifiConfigureBean.getWifiName(), wifiConfigureBean.getWifiPassword());
        Log.e("info", "开始发送配网信息");
        sendBleMessage(values);
    }

    /**
     * Used when the device is on another network type: one command switches it to Wi-Fi and
     * carries the credentials.
     */
    private void setDeviceNetworkTypeWithWifi(String ssid, String password) {
        //开启配网
        byte[] values = BleUtil.constructChangeToWiFiData(ssid, password);
        Log.e("info", "开始发送设置网络类型信息附带Wi-Fi信息");
        sendBleMessage(values);
    }

    /**
     * Dispatches on messageType: 0 is a configure result with string result "ok", 4 is a
     * network-type reply, 2 is a switch result with integer result 0 on success; other types are
     * ignored.
     */
    private void parseConfigureResult(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            Log.e("info", "配置wifi页面接收到的数据:" + jsonObject.toString());
            if (jsonObject.optInt("messageType") == 0) {
                //配网结果返回
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                String result = jsonObject.optString("result");
                if (TextUtils.equals(result, "ok")) {
                    showMessage(getResources().getString(R.string.order_served));
                    //关闭配网页面并返回
                    ActivityManagerUtil.getAppManager().finishActivityByName(ConfigureActivity.class);
                    finish();
                } else {
                    showFailDialog(getResources().getString(R.string.configure_failed));

                }
            } else if (jsonObject.optInt("messageType") == 4 && fromType == 3) {
                //远程：切换到WiFi并带上ssid和密码
                changeNetworkToWiFiWithParams();
            } else if (jsonObject.optInt("messageType") == 4) {
                //设备网络类型数据返回
                //如果已经是WiFi环境 无需切换
                JSONObject networkTypeObject = new JSONObject(value);
                int networkType = networkTypeObject.optInt("networkType");
                // A networkType equal to the Wi-Fi constant sends only credentials; any other
                // value sends the switch-with-credentials command.
                if (networkType == Constant.deviceNetworkWifiInt) {
                    configureWifi();
                } else {
                    //需要先把当前设备切换到WiFi环境 带上ssid和密码信息
                    setDeviceNetworkTypeWithWifi(wifiConfigureBean.getWifiName(), wifiConfigureBean.getWifiPassword());
                }
            } else if (jsonObject.optInt("messageType") == 2) {
                LogUtil.getInstance().logE("配置wifi页面接收到切网成功的消息");
                int result = jsonObject.optInt("result");
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                // Success here closes only this page, unlike type 0, which also closes
                // ConfigureActivity.
                if (result == 0) {
                    //切换网络类型成功
                    showMessage(getResources().getString(R.string.order_served));
                    finish();
                } else {
                    showFailDialog(getResources().getString(R.string.configure_failed));
                }
            }
        } catch (JSONException e) {
            // Unparseable data is only logged; the countdown keeps running until a valid reply or
            // timeout.
            e.printStackTrace();
        }
    }

    /**
     * Countdown expiry ends the attempt like a send failure, leaving the page open.
     */
    @Override
    public void timeOut() {
        super.timeOut();
        DialogUtil.getInstance().dismissLoadingDialog();
        showFailState(getResources().getString(R.string.configure_failed));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
