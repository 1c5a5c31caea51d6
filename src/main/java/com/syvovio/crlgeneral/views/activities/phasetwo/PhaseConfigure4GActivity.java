/*
 * Collects cellular settings (SIM PIN, operator or APN, user name, password and network system)
 * and pushes them to a device over Bluetooth. Pressing start validates the form and builds a
 * MobileConfigureBean. It then shows a loading dialog, starts a 60-second countdown and first asks
 * the device for its network type. The device's replies arrive as EventBus events and are parsed
 * as JSON. A network-type reply triggers sending the stored configuration, and a configuration
 * reply ends the wait. A write failure, a non-ok result or the timeout each stop the wait and
 * close the dialog.
 */
package com.syvovio.crlgeneral.views.activities.phasetwo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.app.BaseApplication;
import com.syvovio.crlgeneral.beans.MobileConfigureBean;
import com.syvovio.crlgeneral.beans.OperatorBean;
import com.syvovio.crlgeneral.beans.phase.NetSystemBean;
import com.syvovio.crlgeneral.utils.BleUtil;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.LogUtil;
import com.syvovio.crlgeneral.utils.eventbus.EventIdConstant;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.utils.interfaces.OperatorSelectCallBack;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.widgets.interfaces.NetworkSystemSelecteCallBack;
import com.syvovio.crlgeneral.views.widgets.popupwindows.SelectNetworkSystemPop;
import com.syvovio.crlgeneral.views.widgets.popupwindows.SelectOperatorsPop;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description 4G配置页面
 */
public class PhaseConfigure4GActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.select_icon)
    ImageView selectIcon;
    @BindView(R.id.show_selected_pin)
    TextView showSelectedPin;
    @BindView(R.id.select_pin_area)
    LinearLayout selectPinArea;
    @BindView(R.id.pin_et)
    EditText pinEt;
    @BindView(R.id.ehcpsrv_value)
    TextView ehcpsrvValue;
    @BindView(R.id.ehcpsrv_icon)
    ImageView ehcpsrvIcon;
    @BindView(R.id.ehcpsrv_area)
    LinearLayout ehcpsrvArea;
    @BindView(R.id.operator_title)
    TextView operatorTitle;
    @BindView(R.id.operators_value)
    EditText operatorsValue;
    @BindView(R.id.operators_icon)
    ImageView operatorsIcon;
    /**
     * Filled by the binding class like the annotated fields, so the layout must still contain
     * operators_area.
     */
    LinearLayout operatorsArea;
    @BindView(R.id.isp_list_area)
    LinearLayout ispListArea;
    @BindView(R.id.username_title)
    TextView usernameTitle;
    @BindView(R.id.user_name_et)
    EditText userNameEt;
    @BindView(R.id.username_area)
    LinearLayout usernameArea;
    @BindView(R.id.password_title)
    TextView passwordTitle;
    @BindView(R.id.user_password_et)
    EditText userPasswordEt;
    @BindView(R.id.apn_title)
    TextView apnTitle;
    @BindView(R.id.apn_et)
    TextView apnEt;
    @BindView(R.id.custom_area)
    LinearLayout customArea;
    @BindView(R.id.start_configure)
    Button startConfigure;
    @BindView(R.id.select_area)
    FrameLayout selectArea;
    @BindView(R.id.system_icon)
    ImageView systemIcon;
    @BindView(R.id.sys_select_area)
    FrameLayout sysSelectArea;
    @BindView(R.id.system_area)
    LinearLayout systemArea;
    /**
     * Built by the latest press of start and read again when the device answers the network query,
     * so it must be set before that query is sent.
     */
    private MobileConfigureBean configure4GBean;


    //网络运营商信息
    private OperatorBean selectedOperatorBean;

    //网络系统
    private NetSystemBean selectedNetSystemBean;

    //网络系统选择弹窗
    private SelectNetworkSystemPop selectNetworkSystemPop;

    //运营商选择弹窗
    private SelectOperatorsPop selectOperatorsPop;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phase_configure_mobile_net);
        // Binding runs after setContentView because the views are searched in the window's layout.
        ButterKnife.bind(this);
        middleTitle.setText("Configure Cellular");
        // Needed so device notifications reach receiveEventBusMessage; without it the
        // configuration is never sent and every attempt ends in timeOut.
        registerEventBus();
    }

    /**
     * One handler serves six ids. Back closes the screen, the operator area and icon open the
     * operator list, the system area and icon open the system list, and start sends the
     * configuration.
     */
    @OnClick({R.id.back_btn, R.id.operators_icon, R.id.start_configure, R.id.select_area, R.id.system_icon, R.id.sys_select_area})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.select_area:
            case R.id.operators_icon:
                // The current text is passed so the popup can mark the matching entry. The arrow
                // flips to up here and is set back to down by the popup's dismiss listener.
                String curOption = operatorsValue.getText().toString();
                showSelectOperator(curOption);
                operatorsIcon.setImageResource(R.mipmap.up_point);
                break;
            case R.id.sys_select_area:
            case R.id.system_icon:
                showSelectNetSystem();
                break;
            case R.id.start_configure:
                // The APN is read from the operator field, which can hold either a typed APN or a
                // chosen operator name; apnEt only displays the network system name.
                String apn = operatorsValue.getText().toString();

                if (TextUtils.isEmpty(apn)) {
                    showMessage(getResources().getString(R.string.input_apn_notice));
                    return;
                }
                if (selectedNetSystemBean == null) {
                    showMessage(getResources().getString(R.string.select_net_system));
                    return;
                }

                int system = selectedNetSystemBean.getSystemValue();
                String username = userNameEt.getText().toString();
                String password = userPasswordEt.getText().toString();
                // An empty user name or password becomes a single space " " instead of an empty
                // string; the PIN below gets the same treatment.
                username = TextUtils.isEmpty(username) ? " " : username;
                password = TextUtils.isEmpty(password) ? " " : password;
                // Operator values replace the form only while the field text still equals the
                // chosen operator's name. Example: pick operator "A" with VPN name "a.net" and
                // password "p", and the result is apn "a.net", password "p". If the user then
                // types "custom", the operator is ignored: apn stays "custom" and the typed
                // credentials are sent.
                if (selectedOperatorBean != null) {//当前选中了某个网络运营商
                    if (TextUtils.equals(apn, selectedOperatorBean.getOperatorName())) {//apn和运营商名字一样则为选中
                        apn = selectedOperatorBean.getVPNName();
                        String pwd = selectedOperatorBean.getPassword();
                        if (!TextUtils.isEmpty(pwd)) {
                            password = pwd;
                        }
                        if (selectedOperatorBean.isNeedSetUserName()) {
                            String userName = selectedOperatorBean.getUserName();
                            if (!TextUtils.isEmpty(userName)) {
                                username = userName;
                            }
                        }
                    }
                }

                String pinCode = pinEt.getText().toString();
                pinCode = TextUtils.isEmpty(pinCode) ? " " : pinCode;
                MobileConfigureBean bean = new MobileConfigureBean();
                // Only the APN is trimmed; the PIN, user name and password are sent exactly as
                // entered or defaulted.
                bean.setApn(apn.trim());
                bean.setPincode(pinCode);
                bean.setUsername(username);
                bean.setPassword(password);
                // The DHCP server flag is always true, the command is always "setnet", and a_t
                // carries the chosen network system's value.
                bean.setDhcpsrv(Boolean.parseBoolean("true"));
                bean.setCmd("setnet");
                bean.setA_t(system);

                // Stored rather than sent now, because the device must first answer the
                // network-type query.
                configure4GBean = bean;

                // The dialog and the 60000 ms (60 s) countdown start before the query, so a device
                // that never answers still ends the wait through timeOut.
                DialogUtil.getInstance().showLoadingDialog();
                startTimeCountdown(60000);
                checkDeviceNetworkType();
                break;
        }
    }

    /**
     * 展示选择网络运营商窗口
     */
    private void showSelectOperator(String curOption) {
        // The popup and its listeners are created on first use only and reused afterwards, so the
        // callbacks are registered once.
        if (selectOperatorsPop == null) {
            selectOperatorsPop = new SelectOperatorsPop(this);
            selectOperatorsPop.setAlignBackground(false);
            selectOperatorsPop.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
            selectOperatorsPop.setOperatorSelectCallBack(new OperatorSelectCallBack() {
                @Override
                public void operatorSelected(OperatorBean operatorBean) {
                    selectedOperatorBean = operatorBean;
                    // Putting the operator's name in the field is what later lets onClick
                    // recognise the operator. The user name is copied only when the operator needs
                    // one, and the password only when it is non-empty.
                    operatorsValue.setText(selectedOperatorBean.getOperatorName());
                    if (selectedOperatorBean.isNeedSetUserName()) {
                        userNameEt.setText(selectedOperatorBean.getUserName());
                    }
                    if (!TextUtils.isEmpty(selectedOperatorBean.getPassword())) {
                        userPasswordEt.setText(selectedOperatorBean.getPassword());
                    }

                    selectOperatorsPop.dismiss();
                }
            });

            selectOperatorsPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    operatorsIcon.setImageResource(R.mipmap.drop_down);
                }
            });
        }

        // The selection is refreshed before showing. If the popup is already open, the same tap
        // closes it, so the control toggles.
        selectOperatorsPop.showCurrentSelectedData(curOption);
        if (selectOperatorsPop.isShowing()) {
            selectOperatorsPop.dismiss(true);
        } else {
            selectOperatorsPop.showPopupWindow(R.id.operators_value);
        }
    }

    /**
     * 展示选择网络系统选择窗口
     */
    private void showSelectNetSystem() {
        // Built lazily like the operator popup, but touches outside it may also dismiss it.
        if (selectNetworkSystemPop == null) {
            selectNetworkSystemPop = new SelectNetworkSystemPop(this);
            selectNetworkSystemPop.setAlignBackground(false);
            selectNetworkSystemPop.setOutSideTouchable(true);
            selectNetworkSystemPop.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));

            selectNetworkSystemPop.setNetworkSystemSelecteCallBack(new NetworkSystemSelecteCallBack() {
                @Override
                public void systemSelected(NetSystemBean netSystemBean) {
                    selectedNetSystemBean = netSystemBean;
                    apnEt.setText(selectedNetSystemBean.getSystemName());
                    selectNetworkSystemPop.dismiss();
                }
            });
            selectNetworkSystemPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    systemIcon.setImageResource(R.mipmap.drop_down);
                }
            });
        }
        // Passes the current choice, which is null before the first pick, so the list can
        // highlight it.
        selectNetworkSystemPop.setSelectedSystemInfo(selectedNetSystemBean);
        if (selectNetworkSystemPop.isShowing()) {
            selectNetworkSystemPop.dismiss(true);
        } else {
            selectNetworkSystemPop.showPopupWindow(R.id.apn_et);
            // The arrow turns up only when opening; the dismiss listener turns it back down.
            systemIcon.setImageResource(R.mipmap.up_point);
        }
    }

    /**
     * @Description 检测设备所联网络类型
     */
    private void checkDeviceNetworkType() {
        // First step of a configuration: the device's reply is handled as messageType 4 in
        // parseConfigureResult.
        byte[] msg = BleUtil.constructBleQueryNetworkData();
        sendBleData(msg);
    }

    /**
     * @Description 通过蓝牙向设备发送数据
     */
    public void sendBleData(byte[] msg) {
        // Reports only the write itself. Success does nothing because progress comes from device
        // notifications. Failure stops the countdown, closes the dialog and shows set_fail, for
        // both the query and the configuration packets.
        BaseApplication.getInstance().getBleService().sendMessageToBle(msg, new BleWriteCallback() {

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


    /**
     * Sends the packet built from configure4GBean, which start has set before the query that leads
     * here.
     */
    private void setNetworkTo4G() {
        byte[] configureData = BleUtil.constructBleSet4GData(configure4GBean);
        sendBleData(configureData);
    }


    /**
     * @Description 配置4G联网方式
     */
    public void configureDevice4G() {
        byte[] configureData = BleUtil.constructBleSet4GData(configure4GBean);
        sendBleData(configureData);
    }

    /**
     * @Description 接收EventBus消息
     */

    @Override
    public void receiveEventBusMessage(MyEventData eventData) {

        LogUtil.getInstance().logE("配置4G页面接收到数据：" + eventData.getData().toString()
                + "-------message;" + eventData.getMessage());

        // Only BluetoothReceiveNotifyData is parsed. All other events are just logged.
        if (eventData.getEventId() == EventIdConstant.BluetoothReceiveNotifyData) {
            //收到了协议包
            parseConfigureResult(eventData.getData().toString());
        }

    }

    /**
     * Replies are told apart by messageType: 4 answers the network query, 2 carries a run result,
     * and 5 carries the configuration result. Text that is not valid JSON is only printed, so the
     * dialog stays until the countdown's timeout.
     */
    private void parseConfigureResult(String orderStr) {
        try {
            JSONObject json = new JSONObject(orderStr);
            // optInt returns 0 for a missing key, so a reply without messageType matches no
            // branch.
            if (json.optInt("messageType") == 4) {
                int deviceNetworkType = json.optInt("networkType");
                // Both branches send the same configuration built from configure4GBean.
                if (deviceNetworkType == Constant.deviceNetwork4GInt) {//设备当前已是4G网络
                    configureDevice4G();
                } else {//4G还需要配置
                    setNetworkTo4G();
                }
            } else if (json.optInt("messageType") == 2) {//运行结果
                json.optInt("result");

            } else if (json.optInt("messageType") == 5) {//配置结果
                String result = json.optString("result");
                // Only the exact string "ok" counts as success. Any other value, including a
                // missing key that optString turns into "", stops the wait silently and keeps the
                // screen open for another try.
                if (TextUtils.equals(result, "ok")) {
                    stopTimeCountdown();
                    DialogUtil.getInstance().dismissLoadingDialog();
                    showMessage(getResources().getString(R.string.order_served));
                    finish();
                } else {
                    stopTimeCountdown();
                    DialogUtil.getInstance().dismissLoadingDialog();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description 超时
     */
    @Override
    public void timeOut() {
        // Ends the wait started in onClick: after the base class's handling it shows a failure
        // message and closes the loading dialog.
        super.timeOut();
        showMessage("Configure fail,please try again later");
        DialogUtil.getInstance().dismissLoadingDialog();
    }
}
