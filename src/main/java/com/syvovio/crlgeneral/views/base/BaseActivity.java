/*
 * Base for the app's activities: it registers each instance with ActivityManagerUtil and points
 * DialogUtil at it on create and resume. On destroy it cancels its countdown, leaves the event bus
 * and removes itself from the manager. Subclasses override hooks: receiveEventBusMessage for bus
 * events, permissionAllAgree and permissionsDenied for the permission flow started by
 * checkPermissions, and timeOut and timeBack for the countdown started by startTimeCountdown.
 * switchFragment keeps one visible fragment in a container by hiding the previous one.
 */
package com.syvovio.crlgeneral.views.base;

import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.syvovio.crlgeneral.utils.ActivityManagerUtil;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.LogUtil;
import com.syvovio.crlgeneral.utils.eventbus.EventBusCallBack;
import com.syvovio.crlgeneral.utils.eventbus.MyEventBus;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * @描述 activity基类
 */

public class BaseActivity extends AppCompatActivity implements EventBusCallBack , EasyPermissions.PermissionCallbacks {
    /**
     * Each tick subtracts 1000.
     */
    private int remainingMillis = 0;

    /**
     * Created lazily by startTimeCountdown and cleared by stopTimeCountdown; its tasks run on the
     * Timer's own background thread, not the UI thread.
     */
    private Timer timer;

    /**
     * The fragment switchFragment last showed; null until its first call.
     */
    public Fragment currentFragment;

    /**
     * Set by checkPermissions so the grant callback can recheck the whole requested set.
     */
    private String[] permissionsArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the subclass's setContentView, which here follows super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogUtil.getInstance().setContext(this);
        ActivityManagerUtil.getAppManager().addActivity(this);
    }

    public void registerEventBus() {
        MyEventBus.getInstance().unRegister(this);
        MyEventBus.getInstance().register(this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogUtil.getInstance().setContext(this);
    }

    /**
     * Delivered on the main thread, so receiveEventBusMessage may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void eventBusMessageBack(MyEventData myEventData) {
        receiveEventBusMessage(myEventData);
    }

    public void receiveEventBusMessage(MyEventData myEventData) {

    }

    /**
     * 检查权限
     */
    public void checkPermissions(String[] permissionsArray) {
        this.permissionsArray = permissionsArray;
        // When everything is already held, permissionAllAgree runs at once without a dialog.
        // Otherwise the request uses Constant.permissionRequestCode and its results return through
        // onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, permissionsArray)) {
            //有权限
            permissionAllAgree();
        } else {
            //权限申请
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, Constant.permissionRequestCode, permissionsArray)
                            .setNegativeButtonText("Cancel")
                            .setPositiveButtonText("Sure")
                            .build());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //交给框架处理，由其回调授权结果
        LogUtil.getInstance().logE("回调onRequestPermissionsResult");
        // EasyPermissions sorts the results and calls onPermissionsGranted and/or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.getInstance().logE("回调onPermissionsGranted：" + perms.size());
        // EasyPermissions passes only the granted subset here, and calls onPermissionsDenied as
        // well when others in the same request were denied.
        if (EasyPermissions.hasPermissions(this, permissionsArray)) {
            permissionAllAgree();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.getInstance().logE("回调onPermissionsDenied");
        permissionsDenied(requestCode, perms);
    }

    public void permissionAllAgree() {
    }

    public void permissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * 开启倒计时
     */
    public void startTimeCountdown(int time) {
        // Durations under one second are ignored, e.g. 999 starts nothing.
        if (time < 1000) {
            return;
        }
        this.remainingMillis = time;
        // The timer is reused. A second call while one is running adds another pair of tasks, and
        // both tick tasks decrement the same remainingMillis.
        if (timer == null) {
            timer = new Timer();
        }

        TimerTask timeOutTask = new TimerTask() {
            @Override
            public void run() {
                timeOut();
            }
        };
        TimerTask timeBackTask = new TimerTask() {
            @Override
            public void run() {
                remainingMillis = remainingMillis - 1000;
                timeBack(remainingMillis);
            }
        };
        // For time = 3000, timeBack gets 2000 at once, then 1000 and 0 a second apart, and timeOut
        // fires at 3000 ms; ticks keep coming every second until stopTimeCountdown cancels the
        // timer.
        timer.schedule(timeOutTask, time);
        timer.schedule(timeBackTask, 0, 1000);
    }

    /**
     * 倒计时超时
     */
    public void timeOut() {

    }

    public void timeBack(int remainingMillis) {

    }

    /**
     * 停止倒计时
     */
    public void stopTimeCountdown() {
        // A cancelled Timer cannot be scheduled again, so it is dropped and the next
        // startTimeCountdown creates a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 切换Fragment
     *
     * @param fragment
     * @param containerViewId
     */
    public void switchFragment(Fragment fragment, int containerViewId) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Example: the first call with A adds A; a call with B hides A and adds B; calling again
        // with A, already added, hides B and shows A; calling with the current fragment does
        // nothing.
        if (!fragment.isAdded()) {
            // 第一次使用switchFragment()时currentFragment为null，所以要判断一下
            if (currentFragment == null) {
                fragmentTransaction.add(containerViewId, fragment).commit();
            } else {
                fragmentTransaction.hide(currentFragment).add(containerViewId, fragment).commit();
            }
            this.currentFragment = fragment;
        } else {
            if (currentFragment != fragment) {
                fragmentTransaction.hide(currentFragment).show(fragment).commit();
                this.currentFragment = fragment;
            }
        }
    }

    /**
     * 显示消息
     */
    public void showMessage(String info) {
        // Posted to the UI thread so it may be called from Timer tasks or other background
        // threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, info, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so its tasks no longer call into a destroyed activity.
        stopTimeCountdown();
        MyEventBus.getInstance().unRegister(this);
        ActivityManagerUtil.getAppManager().finishActivity(this);
    }
}
