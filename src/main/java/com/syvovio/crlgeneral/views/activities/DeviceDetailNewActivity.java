/*
 * Shows one device's details, taken from a DeviceBasicInfoBean passed in the starting intent. It
 * creates a system, a CAN and an RS422 fragment and shows the system page first. It then queries
 * the stored device state through JDBCUtil with a 60-second countdown running, and retries after
 * failures. Query results and event-bus messages for this device update the bean (versions,
 * network type, BLE info, door sensor MACs) and go on to the fragments. The settings button passes
 * the updated bean on to DeviceSettingActivity.
 */
package com.syvovio.crlgeneral.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.DeviceBaseDataBean;
import com.syvovio.crlgeneral.beans.DeviceBasicInfoBean;
import com.syvovio.crlgeneral.beans.DeviceCurrencyBean;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.utils.interfaces.QueryDeviceStateInfoCallBack;
import com.syvovio.crlgeneral.utils.jdbc.JDBCUtil;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.fragments.CanDeviceFragment;
import com.syvovio.crlgeneral.views.fragments.Rs422Fragment;
import com.syvovio.crlgeneral.views.fragments.SystemPageFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDetailNewActivity extends BaseActivity implements QueryDeviceStateInfoCallBack{


    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;

    @BindView(R.id.system_page)
    RadioButton systemPage;
    @BindView(R.id.Rs422_page)
    RadioButton Rs422Page;
    @BindView(R.id.can_page)
    RadioButton canPage;
    @BindView(R.id.door_page)
    RadioButton doorPage;
    @BindView(R.id.all_menus)
    RadioGroup allMenus;
    @BindView(R.id.fragment_area)
    LinearLayout fragmentArea;


    private Unbinder unbinder;

    /**
     * Set from the bean's device name. It is the key for the state query and is matched against
     * each event's message.
     */
    private String deviceId;
    /**
     * Set by timeOut. Once it is true, queryDeviceStateFail stops starting retries.
     */
    private boolean isTimeOut;
    /**
     * The number of retries left. It counts down 3, 2, 1, 0 across failed queries, so one first
     * attempt plus three retries run before the failure message shows. Nothing shown resets it.
     */
    private int retryCount = 3;
    private DeviceBasicInfoBean deviceBasicInfoBean;
    private CanDeviceFragment canDeviceFragment;
    private SystemPageFragment systemPageFragment;
    private Rs422Fragment rs422Fragment;

    @BindView(R.id.device_icon)
    ImageView deviceIcon;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    /**
     * Rebuilt by parseAllDoors and emptied when a door-sensor-clear event arrives. It is copied
     * into the bean before the settings page opens.
     */
    private List<String> doorSensorMacList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail_new);
        // Gives the shared DialogUtil this activity as its context, so loading dialogs appear over
        // this screen.
        DialogUtil.getInstance().setContext(this);
        unbinder = ButterKnife.bind(this);
        registerEventBus();
        // initData must run before initView, because the fragments need deviceId. getDeviceHistory
        // comes last, after the views are bound.
        initData();
        initView();
        getDeviceHistory(true);
    }

    private void initData() {
        middleTitle.setText(getResources().getString(R.string.device_detail_title));
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.drawable.background_btn_setting);

        // The extra must be a DeviceBasicInfoBean. If it is missing, deviceBasicInfoBean is null
        // and the next line throws a NullPointerException.
        deviceBasicInfoBean = (DeviceBasicInfoBean) getIntent().getSerializableExtra(IntentUtils.getInstance().paramOne);
        deviceId = deviceBasicInfoBean.getDeviceName();
    }

    private void initView() {
        // The null checks make repeated calls reuse the existing fragment objects.
        if(systemPageFragment == null){
            systemPageFragment = new SystemPageFragment();
        }

        if(canDeviceFragment == null){
            canDeviceFragment = new CanDeviceFragment();
            canDeviceFragment.setDeviceId(deviceId);
        }
        if(rs422Fragment == null){
            rs422Fragment = new Rs422Fragment();
            rs422Fragment.setDeviceId(deviceId);
        }
        switchFragment(systemPageFragment, R.id.fragment_area);
        // The system fragment gets its device data after it has been switched in. The other two
        // fragments get only deviceId, when they are created.
        systemPageFragment.setInitData(deviceId, deviceBasicInfoBean);
    }


    @OnClick({2131231271, 2131231077, 2131231387, 2131230902, 2131230746, 2131230994, 2131230845})
    public void onViewClicked(View view) {
        // Handles back, settings and the three tab buttons. Any other clicked id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.back_btn:
                DialogUtil.getInstance().dismissLoadingDialog();
                finish();
                break;
            case R.id.right_btn:
                // Refreshes the bean's door sensor list first, so the settings page gets the MACs
                // from the latest parse.
                deviceBasicInfoBean.setAllConnectedDoorSensor(doorSensorMacList);
                IntentUtils.getInstance().toNextActivity(this, DeviceSettingActivity.class, false, deviceBasicInfoBean);
                break;
            case R.id.system_page:
                switchFragment(systemPageFragment, R.id.fragment_area);
                changeMenuColor(1);
                break;
            case R.id.Rs422_page:
                switchFragment(rs422Fragment, R.id.fragment_area);
                // The position codes are 1 for system, 2 for CAN, 3 for RS422 and 4 for door.
                changeMenuColor(3);
                break;
            case R.id.can_page:
                switchFragment(canDeviceFragment, R.id.fragment_area);
                changeMenuColor(2);
                break;

        }
    }

    /**
     * 修改选中的菜单颜色
     * @param position 选中
     */
    private void changeMenuColor(int position) {
        // All four tabs are reset to white with black text before one is highlighted. A position
        // outside 1 to 4 leaves every tab unhighlighted.
        systemPage.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffffff));
        systemPage.setTextColor(ContextCompat.getColor(this, R.color.color_000000));
        canPage.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffffff));
        canPage.setTextColor(ContextCompat.getColor(this, R.color.color_000000));
        Rs422Page.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffffff));
        Rs422Page.setTextColor(ContextCompat.getColor(this, R.color.color_000000));
        doorPage.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffffff));
        doorPage.setTextColor(ContextCompat.getColor(this, R.color.color_000000));


        switch (position) {
            case 1:
                systemPage.setBackgroundColor(ContextCompat.getColor(this, R.color.color_336CE6));
                systemPage.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
                break;
            case 2:
                canPage.setBackgroundColor(ContextCompat.getColor(this, R.color.color_336CE6));
                canPage.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
                break;
            case 3:
                Rs422Page.setBackgroundColor(ContextCompat.getColor(this, R.color.color_336CE6));
                Rs422Page.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
                break;
            case 4:

                doorPage.setBackgroundColor(ContextCompat.getColor(this, R.color.color_336CE6));
                doorPage.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
                break;
            default:

        }
    }


    //------------------------获取数据------------------------------
    //--------------------------------------------------------------
    public void getDeviceHistory(boolean showLoading) {
        if (showLoading) {
            DialogUtil.getInstance().showLoadingDialog();
        }

        // Starts the base countdown at 60000 ms (60 s). If no success stops it in time, timeOut
        // runs.
        startTimeCountdown(60000);
        //查询数据库，是否存在返回信息
        JDBCUtil.getInstance().queryDeviceCurrencyState(deviceId, this);
    }
    /**
     * This overload is used by retries. It shows no dialog and starts no new countdown, so the
     * first 60-second countdown keeps running. It calls the query variant that runs on the
     * caller's thread, which is the retry thread.
     */
    public void getDeviceHistory() {
        //查询数据库，是否存在返回信息
        JDBCUtil.getInstance().queryDeviceCurrencyStateNotNewThread(deviceId, this);
    }

    /**
     * 查询数据库成功的回调
     */
    @Override
    public void queryDeviceStateSuccess(List<DeviceBaseDataBean> devices) {
        // Only the first element is used, and it is cast to DeviceCurrencyBean. A null or empty
        // list changes nothing, but the countdown and dialog are still stopped below.
        if (devices != null) {
            if (devices.size() > 0) {
                //存在返回信息，更新页面数据
                DeviceCurrencyBean deviceCurrencyBean = (DeviceCurrencyBean) devices.get(0);
                // The callback can arrive on a worker thread (the retry path always does), so
                // updates to the bean, the fragment and the parsing are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deviceBasicInfoBean.setHardwareVersion(deviceCurrencyBean.getHardwareVersion());
                        deviceBasicInfoBean.setSoftwareVersion(deviceCurrencyBean.getSoftwareVersion());
                        deviceBasicInfoBean.setNetworkType(deviceCurrencyBean.getNetworkType());
                        systemPageFragment.setAndRefreshData(deviceId, deviceCurrencyBean);
                        parseAllDoors(deviceCurrencyBean.getDeviceMessage());
                        parseBleMac(deviceCurrencyBean.getDeviceMessage());
                    }
                });


            }

        }
        // These run right away, possibly before the posted Runnable has run.
        stopTimeCountdown();
        DialogUtil.getInstance().dismissLoadingDialog();
    }

    @Override
    public void queryDeviceStateFail() {
        Log.e("info", "获取设备数据失败");
        //失败后重试
        if(!isTimeOut) {
            retryToGetData();
        }
    }

    /**
     * 重试获取服务器数据
     */
    private void retryToGetData() {
        // A separate thread lets the 2-second pause between retries run without blocking the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With retryCount at 3, the count drops to 2 and the query runs again after 2 s.
                // At 0, no query runs and the user is shown the failure message.
                if (retryCount != 0) {
                    //进行重试，并减少重试次数
                    retryCount--;
                    try {
                        Thread.sleep(2000);
                        Log.e("info", "马上重新获取");
                        getDeviceHistory();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    //重试次数已用完
                    stopTimeCountdown();
                    DialogUtil.getInstance().dismissLoadingDialog();
                    showMessage(getResources().getString(R.string.get_data_fail));
                }
            }
        }).start();
    }


    //接收消息
    @Override
    public void receiveEventBusMessage(MyEventData eventData) {
        super.receiveEventBusMessage(eventData);
        Log.e("info", "activity 收到的数据: " + eventData.getMessage() + "---" + eventData.getData());
        // contains matches deviceId as a substring; most branches below also require an exact
        // match. Empty messages, messages not naming this device and door sensor clearing fall to
        // the else branch.
        if(eventData != null && eventData.getEventId() != Constant.clearDoorSensorSuccess
                && !TextUtils.isEmpty(eventData.getMessage()) && eventData.getMessage().contains(deviceId)){
            if(eventData.getEventId() == Constant.hubReceiveDataSuccess){
                //主机收到数据之后，解析数据
                if(TextUtils.equals(deviceId, eventData.getMessage())){
                    try {
                        JSONObject jsonObject = new JSONObject(eventData.getData().toString());
                        String systemInfo = jsonObject.optString("Message");
                        parseAllDoors(systemInfo);
                        parseBleMac(systemInfo);
                        // optInt gives 0 when "NetworkTypeId" is missing.
                        int networkType = jsonObject.optInt("NetworkTypeId");
                        deviceBasicInfoBean.setNetworkType(networkType);
                        systemPageFragment.setAndRefreshData(deviceId, eventData.getData().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else if(eventData.getEventId() == Constant.hubReceiveControlBackMsg){
                //收到的设置回复

            }else if(eventData.getEventId() == Constant.hubReceiveGeneralControlCan){
                //收到设置设备数据格式的回复：
                Log.e("info", "收到设置设备数据格式的回复："+eventData.getData());
                if(TextUtils.isEmpty(eventData.getMessage()) || !eventData.getMessage().contains(deviceId)){
                    return;
                }
                String data = eventData.getData().toString();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.optString("result");
                    // A result of exactly "ok" counts as success, and any other value or a missing
                    // result counts as failure. If the CAN fragment has not been created yet, the
                    // reply is dropped.
                    if(TextUtils.equals("ok", result)){
                        //返回成功
                        if(canDeviceFragment.isCreated){
                            canDeviceFragment.noticeControl(getResources().getString(R.string.set_success));
                        }

                    }else {
                        if(canDeviceFragment.isCreated){
                            canDeviceFragment.noticeControl(getResources().getString(R.string.set_fail));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if(eventData.getEventId() == Constant.hubReceiveGeneralData){
                if(TextUtils.isEmpty(eventData.getMessage()) || !TextUtils.equals(deviceId, eventData.getMessage())){
                    return;
                }

                // If the CAN fragment's view exists, it parses the data now. Otherwise the data is
                // stored with setCanUseData for the fragment to use later.
                if(canDeviceFragment.isCreated){
                    canDeviceFragment.parseCanData(eventData.getData().toString());
                }else {
                    canDeviceFragment.setCanUseData(eventData.getData().toString());
                }

            }else if(eventData.getEventId() == Constant.hubReceiveRs422Data){
                if(TextUtils.isEmpty(eventData.getMessage()) || !TextUtils.equals(deviceId, eventData.getMessage())){
                    return;
                }

                // Same pattern as the CAN data: parse now if the fragment has been created,
                // otherwise store the data through setRs422Data.
                if(rs422Fragment.isCreated){
                    rs422Fragment.parseRs422Data(eventData.getData().toString());
                }else {
                    rs422Fragment.setRs422Data(eventData.getData().toString());
                }
            }else if(eventData.getEventId() == Constant.hubReceiveRsSetBackData){
                //收到设置RS422数据的回复：
                Log.e("info", "收到设置RS422数据的回复："+eventData.getData());
                if(TextUtils.isEmpty(eventData.getMessage()) || !TextUtils.equals(deviceId, eventData.getMessage())){
                    return;
                }
                String data = eventData.getData().toString();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.optString("result");
                    // Same success test as the CAN reply: only "ok" counts as success, and the
                    // notice is shown only if the RS422 fragment has been created.
                    if(TextUtils.equals("ok", result)){
                        //返回成功
                        if(rs422Fragment.isCreated){
                            rs422Fragment.noticeControl(getResources().getString(R.string.set_success));
                        }

                    }else {
                        if(rs422Fragment.isCreated){
                            rs422Fragment.noticeControl(getResources().getString(R.string.set_fail));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else {
            // This branch also catches events that fail the device match. A door-sensor clear
            // empties the list and the bean whatever the message is, and setNetworkTypeSuccess
            // does nothing.
            if(eventData.getEventId() == Constant.clearDoorSensorSuccess){
                Log.e("info", "设备详情页需要清除门磁数据");
                doorSensorMacList.clear();
                deviceBasicInfoBean.setAllConnectedDoorSensor(doorSensorMacList);
            }else if(eventData.getEventId() == Constant.setNetworkTypeSuccess){

            }
        }
    }

    /**
     * Clears the list first, so it holds only the MACs from this message. It checks the keys Door0
     * to Door3 in order and skips any Mac that is empty or equals the all-zero string. For
     * example, if only Door1 and Door3 have real Macs, the list is [Door1 Mac, Door3 Mac]. A
     * JSONException partway through keeps the Macs added before it.
     */
    private void parseAllDoors(String s) {

        doorSensorMacList.clear();
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("Door0")) {
                    // optString gives the nested value as text, which is parsed again here, so
                    // both a nested object and a JSON string work.
                    JSONObject jsonObject0 = new JSONObject(jsonObject.optString("Door0"));
                    if (!TextUtils.isEmpty(jsonObject0.optString("Mac")) && !TextUtils.equals(jsonObject0.optString("Mac"), "000000000000")) {
                        doorSensorMacList.add(jsonObject0.optString("Mac"));
                    }
                }
                if (jsonObject.has("Door1")) {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.optString("Door1"));
                    if (!TextUtils.isEmpty(jsonObject1.optString("Mac")) && !TextUtils.equals(jsonObject1.optString("Mac"), "000000000000")) {
                        doorSensorMacList.add(jsonObject1.optString("Mac"));
                    }
                }
                if (jsonObject.has("Door2")) {
                    JSONObject jsonObject2 = new JSONObject(jsonObject.optString("Door2"));
                    if (!TextUtils.isEmpty(jsonObject2.optString("Mac")) && !TextUtils.equals(jsonObject2.optString("Mac"), "000000000000")) {
                        doorSensorMacList.add(jsonObject2.optString("Mac"));
                    }
                }
                if (jsonObject.has("Door3")) {
                    JSONObject jsonObject3 = new JSONObject(jsonObject.optString("Door3"));
                    if (!TextUtils.isEmpty(jsonObject3.optString("Mac")) && !TextUtils.equals(jsonObject3.optString("Mac"), "000000000000")) {
                        doorSensorMacList.add(jsonObject3.optString("Mac"));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the BLE hardware version, software version and MAC from the nested "Ble" JSON into
     * the bean, and keys that are missing become empty strings. There is no empty check here, so
     * an empty string ends in a caught JSONException and the bean is left unchanged.
     */
    private void parseBleMac(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.has("Ble")) {
                JSONObject jsonObject1 = new JSONObject(jsonObject.optString("Ble"));
                if(deviceBasicInfoBean != null ){
                    deviceBasicInfoBean.setBleHardwareVersion(jsonObject1.optString("HardVersion"));
                    deviceBasicInfoBean.setBleSoftwareVersion(jsonObject1.optString("SoftVersion"));
                    deviceBasicInfoBean.setBleMac(jsonObject1.optString("Mac"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void timeOut() {
        // Runs when the countdown from getDeviceHistory expires. It sets isTimeOut so later
        // failures stop retrying, then dismisses the dialog and reports the failure.
        super.timeOut();
        isTimeOut = true;
        DialogUtil.getInstance().dismissLoadingDialog();
        showMessage(getResources().getString(R.string.get_data_fail));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtil.getInstance().dismissLoadingDialog();
        // Unbinding drops the bound view references. The null check covers the case where binding
        // never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
