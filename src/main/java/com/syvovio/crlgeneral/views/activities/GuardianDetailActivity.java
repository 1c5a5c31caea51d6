/*
 * Shows one guardian device's details in two tabs, a notification message list and a basic
 * information page, switched by a bottom radio group. onCreate binds views, reads the device bean
 * from the launching intent, builds both fragments, hooks up tab switching, and sends a query to
 * the device while a loading dialog and countdown run. The reply arrives as an event bus message;
 * its JSON payload is parsed and handed to the basic information fragment. If the countdown
 * expires first, timeOut closes the dialog and shows a failure message.
 */
package com.syvovio.crlgeneral.views.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.DeviceBasicInfoBean;
import com.syvovio.crlgeneral.beans.guardian.DeviceSearchInfo;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.GsonUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.fragments.GuardianBasicInfoFragment;
import com.syvovio.crlgeneral.views.fragments.GuardianMessageFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：设备详情界面
 */

public class GuardianDetailActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.fragments)
    FrameLayout fragments;
    @BindView(R.id.page_one)
    RadioButton pageOne;
    @BindView(R.id.bottom_area)
    RadioGroup bottomArea;
    @BindView(R.id.basic_info)
    RadioButton basicInfo;

    GuardianMessageFragment oneFragment;//通知消息
    GuardianBasicInfoFragment guardianBasicInfoFragment;//基本信息
    GuardianMessageFragment twoFragment;
    /**
     * Comes from the intent extra and is shared by both fragments and the device query.
     */
    private DeviceBasicInfoBean deviceBasicInfoBean;//要展示的设备

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guardian_detail);
        ButterKnife.bind(this);
        registerEventBus();
        DialogUtil.getInstance().showLoadingDialog();
        middleTitle.setText(getResources().getString(R.string.device_detail_title));

        // Must run before initFragments, which reads this bean to set up both fragments.
        getIntentData();

        initFragments();

        radioBtnOperate();

        // Runs last, so both fragments exist before any reply event can reach
        // showAndRefreshBasicInfo.
        getBasicInfoFromDevice();
    }

    private void getIntentData() {
        deviceBasicInfoBean = (DeviceBasicInfoBean) getIntent().getSerializableExtra(IntentUtils.getInstance().paramOne);
    }

    /**
     * The checked tab's label turns white and the other black; ids other than the two tabs change
     * nothing.
     */
    private void radioBtnOperate() {
        bottomArea.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("info", "switch index--" + checkedId);
                if (checkedId == R.id.page_one) {
                    switchFragment(oneFragment, R.id.fragments);
                    pageOne.setTextColor(ContextCompat.getColor(GuardianDetailActivity.this,R.color.color_ffffff));
                    basicInfo.setTextColor(ContextCompat.getColor(GuardianDetailActivity.this,R.color.color_000000));
                } else if (checkedId == R.id.basic_info) {
                    switchFragment(guardianBasicInfoFragment, R.id.fragments);
                    pageOne.setTextColor(ContextCompat.getColor(GuardianDetailActivity.this,R.color.color_000000));
                    basicInfo.setTextColor(ContextCompat.getColor(GuardianDetailActivity.this,R.color.color_ffffff));
                }
            }
        });
    }

    /**
     * Fragments are created only when absent, then the basic information page is shown first.
     */
    private void initFragments() {
        if (oneFragment == null) {
            oneFragment = new GuardianMessageFragment();
            oneFragment.setDeviceId(deviceBasicInfoBean.getDeviceName());
        }
        if (guardianBasicInfoFragment == null) {
            guardianBasicInfoFragment = new GuardianBasicInfoFragment();
            guardianBasicInfoFragment.setDeviceBasicInfo(deviceBasicInfoBean);
        }

        switchFragment(guardianBasicInfoFragment, R.id.fragments);

        if (deviceBasicInfoBean != null) {
            oneFragment.setDeviceBasicInfoBean(deviceBasicInfoBean);
            guardianBasicInfoFragment.setDeviceBasicInfo(deviceBasicInfoBean);
        }

    }



    /**
     * Bound to back_btn through the view binding, and simply closes the screen.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    private void getBasicInfoFromDevice() {
        // The countdown is armed with 20 * 1000 = 20000 before the query is sent, so even a fast
        // reply finds a running countdown to stop; if no reply stops it, timeOut runs.
        startTimeCountdown(20 * 1000);
        DeviceUtil.getInstance().sendMessageToDevice(deviceBasicInfoBean.getDeviceConnectId(), 17);
    }

    /**
     * 事件处理方法
     *
     * @param data MyEventData 通用事件参数封装类
     */
    @Override
    public void receiveEventBusMessage(final MyEventData data) {
        super.receiveEventBusMessage(data);
        if (data.getEventId() == Constant.hubReceiveGuardianInitData) {
            // The countdown and dialog are closed before parsing, so a payload that fails JSON
            // parsing still leaves no spinner behind. On JSONException only the stack trace is
            // printed and the fragment keeps its old data.
            try {
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                Log.e("info", "接收到查询数据 dimiss了弹框");
                // Throws JSONException if the payload is not valid JSON
                new JSONObject(data.getData().toString());
                showAndRefreshBasicInfo((DeviceSearchInfo) GsonUtil.getInstance().stringToObject(data.getData().toString(), DeviceSearchInfo.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null parse result is ignored, leaving the fragment's current data in place.
     */
    private void showAndRefreshBasicInfo(DeviceSearchInfo deviceSearchInfo){
        if (deviceSearchInfo != null) {
            guardianBasicInfoFragment.setDeviceSearchInfo(deviceSearchInfo);
        }
    }

    @Override
    public void timeOut() {
        super.timeOut();
        DialogUtil.getInstance().dismissLoadingDialog();
        showMessage(getResources().getString(R.string.get_data_fail));
    }
}
