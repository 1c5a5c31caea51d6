package com.syvovio.crlgeneral.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.FileUtil;
import com.syvovio.crlgeneral.utils.ImageLoadUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.LogUtil;
import com.syvovio.crlgeneral.utils.PreferencesUtils;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.widgets.interfaces.DialogCallBack;

import java.util.List;

public class StartActivity extends BaseActivity {

    private TextView copyRight;
    private ImageView holeBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initView();
        initAutoLoginParam();
        // Runs before the permission request, so the filter preference is set up whatever the
        // permission outcome.
        checkBleFilters();
        //检查权限
        checkPermissions(Constant.needPermissions);
        Log.e("path", "current root Path:" + FileUtil.getInstance().rootPath);
    }

    private void initView() {
        holeBackground = findViewById(R.id.loading_image);
        copyRight = findViewById(R.id.copy_right_text);
        ImageLoadUtil.getInstance().loadImage(this, R.mipmap.start_logo, holeBackground);
        copyRight.setText(getResources().getString(R.string.copy_right));
    }

    private void initAutoLoginParam() {
        // A missing key reads as true, so on the first start autoLogin is set to true once; later
        // starts leave the stored autoLogin value untouched.
        boolean isFirstRun = PreferencesUtils.getBoolean(this, "isFirstRun", true);
        if (isFirstRun) {
            Log.e("info", "当前是第一次运行，需要将自动登录的参数初始化");
            PreferencesUtils.putBoolean(this, "isFirstRun", false);
            PreferencesUtils.putBoolean(this, "autoLogin", true);
        }
    }

    private void checkBleFilters() {
        // A missing key reads as false, so the filter string is seeded with
        // Constant.bleFilterInitValue only on the start that finds the key absent.
        boolean isInitFilters = PreferencesUtils.getBoolean(this, "isInitFilters", false);
        if (!isInitFilters) {
            //将当前的过滤器初始化
            PreferencesUtils.putString(this, Constant.bleFilters, Constant.bleFilterInitValue);
            PreferencesUtils.putBoolean(this, "isInitFilters", true);
        }
        String storedFilters = PreferencesUtils.getString(this, Constant.bleFilters);
        // The isAutoPutBunn flag keeps the BUNN check to one start, so later edits without BUNN
        // survive.
        boolean isAutoPutBunn = PreferencesUtils.getBoolean(this, "isAutoPutBunn");
        if (!TextUtils.isEmpty(storedFilters)) {
            // When the saved filters lack BUNN and the one-time check has not run, the whole
            // string is reset to the default, dropping any other filters stored there.
            if (!storedFilters.contains("BUNN") && !isAutoPutBunn) {
                PreferencesUtils.putString(this, Constant.bleFilters, Constant.bleFilterInitValue);
            }
        }
        // Set unconditionally, even when the stored string was empty and no check ran, so the
        // reset above can never happen on a later start.
        PreferencesUtils.putBoolean(this, "isAutoPutBunn", true);
    }

    @Override
    public void permissionAllAgree() {
        LogUtil.getInstance().logE("回调permissionAllAgree");
        //进入登录界面
        startTimeCountdown(3000);
    }

    @Override
    public void permissionsDenied(int requestCode, List<String> perms) {
        LogUtil.getInstance().logE("回调permissionsDenied：" + perms.size());
        // An empty denied list is treated as full agreement and leads to the same 3000 countdown.
        if (perms.size() == 0) {
            startTimeCountdown(3000);
        } else {
            //重新进行权限的申请
            DialogUtil.getInstance().showOnlyNoticeTextDialog(getResources().getString(R.string.notice), getResources().getString(R.string.notice_permission), new DialogCallBack() {
                @Override
                public void sure(String inputText) {
                    checkPermissions(Constant.needPermissions);
                }

                @Override
                public void cancel() {
                    finish();
                }
            });
        }
    }

    @Override
    public void timeOut() {
        // Reached at the end of the countdown; moves on to the login screen.
        IntentUtils.getInstance().toNextActivity(this, LoginActivity.class);
    }

}
