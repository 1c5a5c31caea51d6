/*
 * Settings screen that shows and toggles the stored "autoLogin" preference, opens the BLE filter
 * and BLE broadcast test screens, and logs the user out. Views and click handlers are attached in
 * onCreate through ButterKnife, which routes the four listed ids to onViewClicked and the
 * broadcast row to onClick. The returned Unbinder is held until onDestroy releases it. Every
 * preference read and write goes through PreferencesUtils with this activity as context.
 */
package com.syvovio.crlgeneral.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.utils.ActivityManagerUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.PreferencesUtils;
import com.syvovio.crlgeneral.views.base.BaseActivity;

public class AppSettingActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.connect_way)
    TextView connectWay;
    @BindView(R.id.auto_login_switch)
    ImageView autoLoginSwitch;
    @BindView(R.id.connect_way_area)
    LinearLayout connectWayArea;
    @BindView(R.id.ble_filter_area)
    LinearLayout bleFilterArea;
    @BindView(R.id.ble_filter_name)
    TextView bleFilterName;
    @BindView(R.id.ble_filter_icon)
    ImageView bleFilterIcon;
    @BindView(R.id.login_out)
    Button loginOut;
    @BindView(R.id.bleBroadcast)
    LinearLayout bleBroadcast;

    /**
     * Handle returned by ButterKnife.bind. It stays null until onCreate binds, and onDestroy uses
     * it once to clear view references and click listeners.
     */
    private Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);
        // Binding must follow setContentView because the lookup starts at the window's decor view.
        // A required id that is absent from the layout makes bind throw.
        unbinder = ButterKnife.bind(this);
        middleTitle.setText(getResources().getString(R.string.device_setting_title));
        initAutoLoginAndView();
    }

    //初始化自动登录
    private void initAutoLoginAndView(){
        // The switch image is chosen from the stored flag each time the screen is created, so it
        // matches what the last toggle saved.
        if (PreferencesUtils.getBoolean(this, "autoLogin")){
            autoLoginSwitch.setImageResource(R.mipmap.auto_login_on);
        }else {
            autoLoginSwitch.setImageResource(R.mipmap.auto_login_off);
        }
    }

    @OnClick({R.id.back_btn, R.id.login_out, R.id.auto_login_switch,R.id.ble_filter_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.auto_login_switch:
                // Reads the stored flag, writes its opposite and swaps the icon to match, so the
                // preference and image stay in step. For example, stored true becomes false and
                // auto_login_off is shown.
                if (PreferencesUtils.getBoolean(this, "autoLogin")){
                    PreferencesUtils.putBoolean(this, "autoLogin", false);
                    autoLoginSwitch.setImageResource(R.mipmap.auto_login_off);
                }else {
                    PreferencesUtils.putBoolean(this, "autoLogin", true);
                    autoLoginSwitch.setImageResource(R.mipmap.auto_login_on);
                }
                break;
            case R.id.ble_filter_area:
                //打开蓝牙设备过滤设置界面
                IntentUtils.getInstance().toNextActivity(AppSettingActivity.this, BLEFilterSetting.class, false);
                break;
            case R.id.login_out:
                //登出
                PreferencesUtils.putString(this, "userName", "");
                PreferencesUtils.putString(this, "userPassword", "");
                ActivityManagerUtil.getAppManager().finishAllActivity();
                IntentUtils.getInstance().toNextActivity(AppSettingActivity.this, LoginActivity.class, true, "logout");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.bleBroadcast)
    public void onClick() {
        IntentUtils.getInstance().toNextActivity(this, BleBroadCastTestActivity.class);
    }
}
