/*
 * Lets the user set a device's cellular APN settings and sends them either over Bluetooth LE or as
 * remote messages through DeviceUtil. Settings come from an operator picked from a preset list or
 * from typed custom fields. Pressing start_configure builds a MobileConfigureBean into
 * configure4GBean, starts a timeout countdown and asks the device for its current network type.
 * Replies arrive through receiveEventBusMessage: a non-4G answer triggers a switch-to-4G request,
 * a 4G answer triggers the APN configuration, and the final result stops the countdown and either
 * closes the page or shows a failure dialog. Whether BLE or remote messaging is used, and for
 * which deviceId, is fixed once from the launching intent in initData.
 */
package com.syvovio.crlgeneral.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.app.BaseApplication;
import com.syvovio.crlgeneral.beans.Configure4GRemoteBean;
import com.syvovio.crlgeneral.beans.MobileConfigureBean;
import com.syvovio.crlgeneral.beans.OperatorBean;
import com.syvovio.crlgeneral.beans.RemoteSetNetwork4G;
import com.syvovio.crlgeneral.utils.BleUtil;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.GsonUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.LogUtil;
import com.syvovio.crlgeneral.utils.eventbus.EventIdConstant;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.utils.interfaces.OperatorSelectCallBack;
import com.syvovio.crlgeneral.utils.interfaces.PinTypeSelectCallBack;
import com.syvovio.crlgeneral.utils.interfaces.PopOnlyTextCallBack;
import com.syvovio.crlgeneral.utils.interfaces.SendMessageToDeviceCallBack;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.widgets.popupwindows.SelectEhcpsrvPop;
import com.syvovio.crlgeneral.views.widgets.popupwindows.SelectOperatorsPop;
import com.syvovio.crlgeneral.views.widgets.popupwindows.SelectPinTypePop;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Extends BaseActivity, from which it inherits registerEventBus, startTimeCountdown,
 * stopTimeCountdown, timeOut and showMessage, all used below.
 */
public class Configure4GActivity extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.select_operator_title)
    TextView selectOperatorTitle;
    @BindView(R.id.select_list)
    RadioButton selectList;
    @BindView(R.id.operator_title)
    TextView operatorTitle;
    @BindView(R.id.operators_value)
    TextView operatorsValue;
    @BindView(R.id.operators_icon)
    ImageView operatorsIcon;
    @BindView(R.id.isp_custom)
    RadioButton ispCustom;
    @BindView(R.id.custom_title)
    TextView customTitle;
    @BindView(R.id.custom_area)
    LinearLayout customArea;
    @BindView(R.id.apn_et)
    EditText apnEt;
    @BindView(R.id.apn_title)
    TextView apnTitle;
    @BindView(R.id.user_name_et)
    EditText userNameEt;
    @BindView(R.id.username_title)
    TextView usernameTitle;
    @BindView(R.id.user_password_et)
    EditText userPasswordEt;
    @BindView(R.id.password_title)
    TextView passwordTitle;
    @BindView(R.id.pin_et)
    EditText pinEt;
    @BindView(R.id.select_pin_area)
    LinearLayout selectPinArea;
    @BindView(R.id.show_selected_pin)
    TextView showSelectedPin;
    @BindView(R.id.select_icon)
    ImageView selectIcon;
    @BindView(R.id.start_configure)
    Button startConfigure;
    /**
     * Holds the text last chosen in the PIN type popup; it starts empty until the popup reports a
     * choice.
     */
    private String pinType = "";
    @BindView(R.id.isp_list_area)
    LinearLayout ispListArea;
    @BindView(R.id.username_area)
    LinearLayout usernameArea;
    @BindView(R.id.ehcpsrv_area)
    LinearLayout ehcpsrvArea;
    @BindView(R.id.ehcpsrv_value)
    TextView ehcpsrvValue;
    @BindView(R.id.ehcpsrv_icon)
    ImageView ehcpsrvIcon;
    private SelectPinTypePop selectPinTypePop;
    /**
     * Replaced on every start_configure press and read later by the BLE and remote reply handlers;
     * it is null until the first press.
     */
    private MobileConfigureBean configure4GBean;//当前页面配置的数据信息
    private SelectEhcpsrvPop selectEhcpsrvPop;//选择页面
    /**
     * Stays true unless the intent's paramOne extra is "remote", in which case messages go through
     * DeviceUtil instead.
     */
    private boolean isUseBle = true;// 默认使用蓝牙发送数据
    private OperatorBean selectedOperatorBean;//选中的式哪个运营商信息
    /**
     * Only assigned in remote mode, so it is null on the BLE path; the remote event branches
     * compare replies against it.
     */
    private String deviceId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_mobile_network);
        // Registered before any request is sent, so that device replies reach
        // receiveEventBusMessage.
        registerEventBus();
        // Points the DialogUtil singleton at this activity so its loading and one-button dialogs
        // appear on this screen.
        DialogUtil.getInstance().setContext(this);
        // Must run before initData and initRadioButtonEvent, because both touch the bound view
        // fields.
        unbinder = ButterKnife.bind(this);
        middleTitle.setText(getResources().getString(R.string.configure_title));
        initData();
        initRadioButtonEvent();
    }

    /**
     * 初始化函数
     */
    private void initData() {
        Intent intent = getIntent();
        startConfigure.setText(getResources().getString(R.string.next_step));
        // Remote mode applies only when paramOne equals "remote"; a missing or different value
        // keeps the default BLE path.
        if ((!TextUtils.isEmpty(intent.getStringExtra(IntentUtils.getInstance().paramOne)))
                && TextUtils.equals(intent.getStringExtra(IntentUtils.getInstance().paramOne), "remote")) {
            isUseBle = false;//远程使用网络发送数据
            deviceId = intent.getStringExtra(IntentUtils.getInstance().paramTwo);
            // In remote mode the button reads as a direct send instead of a next step, and
            // deviceId comes from paramTwo.
            startConfigure.setText(getResources().getString(R.string.send_configure));
        }
    }

    /**
     * 监听运营商选择
     */
    private void initRadioButtonEvent() {
        // Each radio listener unchecks the other button, so list mode and custom mode stay
        // mutually exclusive.
        selectList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    operatorTitle.setTextColor(ContextCompat.getColor(Configure4GActivity.this, R.color.color_000000));
                    ispCustom.setChecked(false);
                    // List mode disables the custom APN, username and password inputs and greys
                    // their titles, while the operator title turns black.
                    apnEt.setEnabled(false);
                    apnTitle.setTextColor(ContextCompat.getColor(Configure4GActivity.this, R.color.color_999999));
                    userNameEt.setEnabled(false);
                    usernameTitle.setTextColor(ContextCompat.getColor(Configure4GActivity.this, R.color.color_999999));
                    userPasswordEt.setEnabled(false);
                    passwordTitle.setTextColor(ContextCompat.getColor(Configure4GActivity.this, R.color.color_999999));
                }
            }
        });
        ispCustom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    operatorTitle.setTextColor(ContextCompat.getColor(Configure4GActivity.this, R.color.color_999999));
                    selectList.setChecked(false);
                    // Custom mode does the reverse: it enables the three inputs and greys the
                    // operator title.
                    apnEt.setEnabled(true);
                    apnTitle.setTextColor(ContextCompat.getColor(Configure4GActivity.this, R.color.color_000000));
                    userNameEt.setEnabled(true);
                    usernameTitle.setTextColor(ContextCompat.getColor(Configure4GActivity.this, R.color.color_000000));
                    userPasswordEt.setEnabled(true);
                    passwordTitle.setTextColor(ContextCompat.getColor(Configure4GActivity.this, R.color.color_000000));
                }
            }
        });
        // Done after both listeners are registered, so the change to checked runs the list-mode
        // styling on start.
        selectList.setChecked(true);//默认选中列表
    }

    /**
     * ButterKnife routes clicks on every listed view id to this one method, which dispatches on
     * the id.
     */
    @OnClick({R.id.back_btn, R.id.operators_value, R.id.select_pin_area, R.id.start_configure, R.id.operators_icon,
            R.id.ehcpsrv_icon, R.id.ehcpsrv_value, R.id.custom_title, R.id.select_icon, R.id.select_operator_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.custom_title:
                // Tapping the custom title checks the custom radio, which fires its listener and
                // switches the field states.
                ispCustom.setChecked(true);
                break;
            case R.id.ehcpsrv_icon:
            case R.id.ehcpsrv_value:
                // 打开是否开启dhcp
                if (selectEhcpsrvPop == null) {
                    selectEhcpsrvPop = new SelectEhcpsrvPop(this);
                    selectEhcpsrvPop.setPopOnlyTextCallBack(new PopOnlyTextCallBack() {
                        @Override
                        public void itemSelect(String text) {
                            ehcpsrvValue.setText(text);
                        }
                    });
                    selectEhcpsrvPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ehcpsrvIcon.setImageResource(R.mipmap.drop_down);
                        }
                    });
                }
                selectEhcpsrvPop.showPopupWindow(ehcpsrvArea);
                // The arrow flips up while the popup is open, and the dismiss listener restores
                // drop_down.
                ehcpsrvIcon.setImageResource(R.mipmap.up_point);
                break;
            case R.id.operators_icon:
            case R.id.operators_value:
                // The operator popup opens only in list mode; in custom mode taps on the operator
                // row do nothing.
                if (selectList.isChecked()) {
                    // The current label is passed so the popup can mark the operator already
                    // shown.
                    showSelectOperator(operatorsValue.getText().toString());
                    operatorsIcon.setImageResource(R.mipmap.up_point);
                }
                break;
            case R.id.select_operator_title:
                selectList.setChecked(true);
                break;
            case R.id.select_icon:
            case R.id.select_pin_area:
                // 选择PIN类型
                if (selectPinTypePop == null) {
                    // Created lazily like the DHCP popup, and it closes when the user touches
                    // outside it.
                    selectPinTypePop = new SelectPinTypePop(this);
                    selectPinTypePop.setOutSideDismiss(true);
                    selectPinTypePop.setPinTypeSelectCallBack(new PinTypeSelectCallBack() {
                        @Override
                        public void getSelectType(String type) {
                            // The chosen type is kept in pinType and also shown in
                            // showSelectedPin.
                            pinType = type;
                            showSelectedPin.setText(type);
                            Log.e("info", "选中的type：" + type);
                        }
                    });
                    selectPinTypePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            selectIcon.setImageResource(R.mipmap.drop_down);
                        }
                    });
                }
                selectPinTypePop.showPopupWindow(selectPinArea);
                selectIcon.setImageResource(R.mipmap.up_point);
                break;
            case R.id.start_configure:
                // Custom mode requires a non-empty APN; with an empty APN a notice is shown and
                // nothing is sent.
                if (ispCustom.isChecked()) {
                    // 采集自定义的数据
                    String apn = apnEt.getText().toString();
                    if (TextUtils.isEmpty(apn)) {
                        showMessage(getResources().getString(R.string.input_apn_notice));
                        return;
                    }
                    String userName = userNameEt.getText().toString();
                    String password = userPasswordEt.getText().toString();

                    // An empty username or password becomes a single space, so an empty username
                    // field is sent as " " rather than "".
                    if (TextUtils.isEmpty(userName)) {
                        userName = " ";
                    }
                    if (TextUtils.isEmpty(password)) {
                        password = " ";
                    }

                    MobileConfigureBean mobileConfigure4GBean = new MobileConfigureBean();
                    mobileConfigure4GBean.setApn(apn);
                    mobileConfigure4GBean.setPincode("1234");
                    mobileConfigure4GBean.setUsername(userName);
                    mobileConfigure4GBean.setPassword(password);
                    // The DHCP server flag is set to true in both branches, and the command name
                    // is "setnet".
                    mobileConfigure4GBean.setDhcpsrv(Boolean.parseBoolean("true"));
                    mobileConfigure4GBean.setCmd("setnet");

                    // Stored in the field so the asynchronous reply handlers can send it after the
                    // network-type check.
                    configure4GBean = mobileConfigure4GBean;
                } else {
                    // 采集运营商的数据
                    if (selectedOperatorBean == null) {
                        showMessage(getResources().getString(R.string.select_operator));
                        return;
                    }
                    MobileConfigureBean configure4GBean = new MobileConfigureBean();
                    // The APN comes from the operator's getVPNName, and the username and password
                    // get the same single-space rule as custom mode.
                    configure4GBean.setApn(selectedOperatorBean.getVPNName());
                    configure4GBean.setPincode("1234");
                    String userName = selectedOperatorBean.getUserName();
                    String password = selectedOperatorBean.getPassword();

                    if (TextUtils.isEmpty(userName)) {
                        userName = " ";
                    }
                    if (TextUtils.isEmpty(password)) {
                        password = " ";
                    }
                    configure4GBean.setUsername(userName);
                    configure4GBean.setPassword(password);
                    configure4GBean.setDhcpsrv(Boolean.parseBoolean("true"));
                    configure4GBean.setCmd("setnet");

                    this.configure4GBean = configure4GBean;
                }
                Log.e("info", "配置4G的数据：" + GsonUtil.getInstance().objectToString(configure4GBean));
                // The BLE path shows a loading dialog, starts a 60000 ms countdown (1000 * 60) and
                // queries the network type; the rest continues in parseConfigureResult.
                if (isUseBle) {
                    // 第一步检验是否是4G网络，如果不是开始切换
                    DialogUtil.getInstance().showLoadingDialog();
                    startTimeCountdown(1000 * 60);// 配置的超时时间，蓝牙配置的超时时间为60秒
                    checkDeviceNetworkType();
                } else {
                    // The remote path proceeds only if DeviceUtil reports the device online;
                    // otherwise a failure dialog appears and no countdown starts.
                    if (DeviceUtil.getInstance().isThisDeviceOnline(deviceId)) {
                        checkDeviceRemoteNetworkType();
                    } else {
                        showFailDialog(getResources().getString(R.string.device_is_offline));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检测设备网络类型
     */
    private void checkDeviceRemoteNetworkType() {
        // The remote timeout is 180000 ms (1000 * 60 * 3). It starts before sending, and the reply
        // is handled in the hubReceiveRemoteCheckNetwork branch.
        startTimeCountdown(1000 * 60 * 3);
        DialogUtil.getInstance().showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // messageType 4 is the network-type query, the same type parseConfigureResult treats as
        // the network query reply on BLE.
        map.put("messageType", 4);
        DeviceUtil.getInstance().sendMessageToDevice(deviceId, GsonUtil.getInstance().objectToString(map), new SendMessageToDeviceCallBack() {
            @Override
            public void sendMessageSuucess() {

            }

            @Override
            public void sendMessageFail(String message) {
                // On a failed send the countdown stops, so timeOut does not fire later on top of
                // this failure dialog.
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                showFailDialog("Send message fail,Please check network");
            }
        });
    }

    /**
     * 检测设备网络类型
     */
    private void checkDeviceNetworkType() {
        sendBleData(BleUtil.constructBleQueryNetworkData());
    }

    /**
     * Writes the bytes through the BLE service held by BaseApplication. Device answers come back
     * as BluetoothReceiveNotifyData events rather than through this callback.
     */
    public void sendBleData(byte[] sendData) {
        BaseApplication.getInstance().getBleService().sendMessageToBle(sendData, new BleWriteCallback() {

            @Override
            public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                //　不需要处理结果，如果需要处理结果，在相应的广播中去处理结果

            }

            @Override
            public void onWriteFailure(final BleException exception) {
                // A write failure ends the attempt by stopping the countdown, closing the loading
                // dialog and showing a short set_fail message.
                Log.e("info", "onWriteFailure :" + exception.getDescription());
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                showMessage(getResources().getString(R.string.set_fail));
            }
        });
    }

    /**
     * 设置网络类型
     */
    private void setNetworkTo4G() {
        // Sends the 4G settings built from configure4GBean, so it relies on start_configure having
        // filled that field first.
        sendBleData(BleUtil.constructBleSet4GData(configure4GBean));
    }

    /**
     * 设置网络类型
     */
    private void setNetwork(int networkType) {
        // Sends a BLE request built from the given networkType alone, without any APN data.
        sendBleData(BleUtil.constructBleSetNetworkData(networkType));
    }

    /**
     * 配置4G的数据
     */
    public void configureDevice4G() {
        sendBleData(BleUtil.constructBleSet4GData(configure4GBean));
    }

    /**
     * 远程切换网络类型
     */
    private void changeDeviceNetworkType() {
        DialogUtil.getInstance().showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // A network-switch request carrying only the message type and the 4G network constant,
        // with no APN settings.
        map.put("messageType", Constant.setDeviceNetworkType);
        map.put("networkType", Constant.deviceNetwork4GInt);
        DeviceUtil.getInstance().sendMessageToDevice(deviceId, GsonUtil.getInstance().objectToString(map), new SendMessageToDeviceCallBack() {
            @Override
            public void sendMessageSuucess() {

            }

            @Override
            public void sendMessageFail(String message) {
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                showFailDialog("Send message fail,Please check network");
            }
        });
    }

    /**
     * 远程切换网络类型
     */
    private void changeDeviceNetworkTypeTo4G(MobileConfigureBean dataBean) {
        // Combines the switch to 4G with the APN settings by copying each field of dataBean into a
        // nested DataBean. The device's answer arrives under hubReceiveDeviceSetNetWorkType.
        RemoteSetNetwork4G remoteSetNetwork4G = new RemoteSetNetwork4G();
        remoteSetNetwork4G.setMessageType(Constant.setDeviceNetworkType);
        remoteSetNetwork4G.setNetworkType(Constant.deviceNetwork4GInt);
        RemoteSetNetwork4G.DataBean nextData = new RemoteSetNetwork4G.DataBean();
        nextData.setApn(dataBean.getApn());
        nextData.setCmd(dataBean.getCmd());
        nextData.setUsername(dataBean.getUsername());
        nextData.setPassword(dataBean.getPassword());
        nextData.setPincode(dataBean.getPincode());
        nextData.setDhcpsrv(dataBean.isDhcpsrv());
        remoteSetNetwork4G.setData(nextData);

        DeviceUtil.getInstance().sendMessageToDevice(deviceId, GsonUtil.getInstance().objectToString(remoteSetNetwork4G), new SendMessageToDeviceCallBack() {
            @Override
            public void sendMessageSuucess() {

            }

            @Override
            public void sendMessageFail(String message) {
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                showFailDialog("Send message fail,Please check network");
            }
        });
    }

    /**
     * 远程采集的Configure4G的数据
     */
    private void configure4G(MobileConfigureBean mobileConfigureBean) {
        Configure4GRemoteBean configure4GRemoteBean = new Configure4GRemoteBean();
        // Fixed messageType 5 and networkType 3 wrap the bean. Type 5 matches the type that
        // parseConfigureResult reads as the 4G configuration result on BLE.
        configure4GRemoteBean.setMessageType(5);
        configure4GRemoteBean.setNetworkType(3);
        configure4GRemoteBean.setData(mobileConfigureBean);
        DialogUtil.getInstance().showLoadingDialog();
        DeviceUtil.getInstance().sendMessageToDevice(deviceId, GsonUtil.getInstance().objectToString(configure4GRemoteBean), new SendMessageToDeviceCallBack() {
            @Override
            public void sendMessageSuucess() {

            }

            @Override
            public void sendMessageFail(String message) {
                // This failure handler posts to the UI thread before stopping the countdown and
                // showing configure_failed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopTimeCountdown();
                        DialogUtil.getInstance().dismissLoadingDialog();
                        showFailDialog(getResources().getString(R.string.configure_failed));
                    }
                });
            }
        });
    }


    @Override
    public void receiveEventBusMessage(MyEventData data) {
        // Every event is logged, including ones that none of the branches below handle.
        LogUtil.getInstance().logE("配置4G页面接收到数据：" + data.getData().toString() + "-------message;" + data.getMessage());
        // 远程配置4G的结果
        if (data.getEventId() == Constant.hubReceiveRemoteCofigure4G
                && data.getMessage().contains(deviceId)) {
            try {
                Log.e("info", "远程收到配置4G的回复：" + data.getData());
                // A result of "ok" shows order_served and closes the page; any other result shows
                // configure_failed. Unparseable data also stops the countdown and reports bad
                // data.
                JSONObject jsonObject = new JSONObject(data.getData().toString());
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                if (TextUtils.equals(jsonObject.optString("result"), "ok")) {
                    showMessage(getResources().getString(R.string.order_served));
                    finish();
                } else {
                    showFailDialog(getResources().getString(R.string.configure_failed));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                showFailDialog("Receive bad data from device");
            }
        }

        // 远程检测设备网络类型
        if (data.getEventId() == Constant.hubReceiveRemoteCheckNetwork
                && TextUtils.equals(deviceId, data.getMessage())) {
            try {
                Log.e("info", "远程收到检测网络状态：" + data.getData());
                JSONObject jsonObject = new JSONObject(data.getData().toString());
                // A reply without networkType does nothing, so the loading dialog stays until
                // timeOut. For example, a networkType equal to deviceNetwork4GInt goes to
                // configure4G, and any other value goes to changeDeviceNetworkTypeTo4G.
                if (jsonObject.has("networkType")) {
                    if (jsonObject.optInt("networkType") != Constant.deviceNetwork4GInt) {
                        changeDeviceNetworkTypeTo4G(configure4GBean);
                    } else {
                        configure4G(configure4GBean);
                    }
                }
            } catch (JSONException e) {
                // A parse failure here is only printed; the countdown keeps running and timeOut
                // reports the failure.
                e.printStackTrace();
            }
        }

        // 远程设备切换网络类型
        if (data.getEventId() == Constant.hubReceiveDeviceSetNetWorkType
                && TextUtils.equals(deviceId, data.getMessage())) {
            // 设备云端返回的设置网络的结果
            Log.e("info", "远程收到切换网络状态：" + data.getData());
            try {
                JSONObject jsonObject = new JSONObject(data.getData().toString());
                DialogUtil.getInstance().dismissLoadingDialog();
                stopTimeCountdown();
                // This reply reports success as the number 0, unlike the string "ok" used by the
                // configure-result reply.
                if (jsonObject.optInt("result") == 0) {
                    showMessage(getResources().getString(R.string.order_served));
                    finish();
                } else {
                    showFailDialog(getResources().getString(R.string.configure_failed));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // BLE notifications are parsed without any deviceId check, because the BLE link already
        // belongs to the connected device.
        if (data.getEventId() == EventIdConstant.BluetoothReceiveNotifyData) {
            parseConfigureResult(data.getData().toString());
        }
    }

    @Override
    public void timeOut() {
        // The parent's timeout handling runs first, and then the loading dialog is replaced with a
        // timeout notice.
        super.timeOut();
        DialogUtil.getInstance().dismissLoadingDialog();
        showFailDialog(getResources().getString(R.string.configure_time_out));
    }

    /**
     * Dispatches on messageType: 4 is the network query reply, which leads to the next send, and 5
     * is the final configuration result. JSON that cannot be parsed is ignored and left to the
     * countdown.
     */
    private void parseConfigureResult(String bluetoothData) {
        try {
            JSONObject myobj = new JSONObject(bluetoothData);
            if (myobj.optInt("messageType") == 4) {
                // 第二步查询是否是4G网络，查询网络结果
                JSONObject jsonObject = new JSONObject(bluetoothData);
                // If the device is already on 4G, the settings are sent directly; otherwise the
                // switch request is sent.
                if (jsonObject.optInt("networkType") == Constant.deviceNetwork4GInt) {
                    // 设备是4G网络，无需切换，开始配置4G
                    configureDevice4G();
                } else {
                    // 非4G网络，切换到4G的网络
                    setNetworkTo4G();
                }
            } else if (myobj.optInt("messageType") == 2) {
                // 设置网络类型的回调
                myobj.optInt("result");
            } else if (myobj.optInt("messageType") == 5) {
                // 设置4G网络返回的回调
                if (TextUtils.equals(myobj.optString("result"), "ok")) {
                    // The countdown stops before finish, so timeOut cannot show a dialog after a
                    // successful configuration.
                    stopTimeCountdown();
                    DialogUtil.getInstance().dismissLoadingDialog();
                    showMessage(getResources().getString(R.string.order_served));
                    finish();
                } else {
                    stopTimeCountdown();
                    DialogUtil.getInstance().dismissLoadingDialog();
                    showFailedDialog(getResources().getString(R.string.configure_failed));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A public wrapper around the private showFailDialog.
     */
    public void showFailedDialog(String message) {
        showFailDialog(message);
    }

    /**
     * 展示运营商列表
     */
    private void showSelectOperator(String currentSelected) {
        // Unlike the PIN and DHCP popups, a new operator popup is built on each open, so its
        // callbacks are attached every time.
        SelectOperatorsPop selectOperatorsPop = new SelectOperatorsPop(this);
        selectOperatorsPop.setAlignBackground(false);
        selectOperatorsPop.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        selectOperatorsPop.setOperatorSelectCallBack(new OperatorSelectCallBack() {
            @Override
            public void operatorSelected(OperatorBean operatorBean) {
                // 获取到当前选中的运营商，设置运营商
                selectedOperatorBean = operatorBean;
                operatorsValue.setText(operatorBean.getOperatorName());
                selectOperatorsPop.dismiss();
            }
        });
        selectOperatorsPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                operatorsIcon.setImageResource(R.mipmap.drop_down);
            }
        });
        // Marks the current selection before showing, and the popup is anchored to the
        // operators_value view id.
        selectOperatorsPop.showCurrentSelectedData(currentSelected);
        selectOperatorsPop.showPopupWindow(R.id.operators_value);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void showFailDialog(String message) {
        // Posted to the UI thread so that network and BLE callbacks can safely show the "Notice"
        // dialog, which has no button listener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().showOneBtnDialog("Notice", message, null);
            }
        });
    }
}
