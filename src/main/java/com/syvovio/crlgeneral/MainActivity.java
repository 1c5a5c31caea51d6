/*
 * Runs the main screen. It binds the bottom tab views, shows the home fragment, starts the IoT
 * data receiving service and binds the device state check service. It then asks the server whether
 * a newer app build exists. If the server reports one, a two-button dialog offers the upgrade;
 * accepting downloads the package through Aria, whose running and complete callbacks update the
 * progress dialog and then install the file. Declining a mandatory upgrade ends the process. Tab
 * clicks swap the fragment shown in load_fragment_area and recolour the tab labels.
 */
package com.syvovio.crlgeneral;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.syvovio.crlgeneral.interfaces.NetworkCallBack;
import com.syvovio.crlgeneral.services.DeviceStateCheckService;
import com.syvovio.crlgeneral.services.IotDataReceiveService;
import com.syvovio.crlgeneral.utils.APKVersionCodeUtils;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.LogUtil;
import com.syvovio.crlgeneral.utils.download.DownloadUtil;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.utils.interfaces.DialogOnlyNoticeCallBack;
import com.syvovio.crlgeneral.utils.network.NetWorkHelper;
import com.syvovio.crlgeneral.utils.network.UrlConstant;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.fragments.MainFragment;
import com.syvovio.crlgeneral.views.fragments.PersonalFragment;
import com.syvovio.crlgeneral.views.fragments.phasetwo.PhaseMainFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    private Intent serviceIntent;

    @BindView(R.id.myHomePage)
    RadioButton myHomePage;
    @BindView(R.id.personalPage)
    RadioButton personalPage;
    @BindView(R.id.load_fragment_area)
    LinearLayout loadFragmentArea;

    private MainFragment mainFragment;
    private PersonalFragment personalFragment;
    /**
     * Used both to bind the state check service and, in onDestroy, to stop it.
     */
    private Intent checkOnlineIntent;
    /**
     * Null until the bound service connects.
     */
    private DeviceStateCheckService.MyBinder myBinder;
    private PhaseMainFragment phaseMainFragment;
    /**
     * Filled from the update response and read later by the dialog callbacks, which run after the
     * response handler has returned.
     */
    private String downloadPath;
    private boolean isForceUpgrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The dialog helper needs this activity as its context before checkAppUpdate can show any
        // dialog.
        DialogUtil.getInstance().setContext(this);
        // Registers this activity with Aria so the @Download-annotated running and taskComplete
        // receive task events; it must happen before any download starts.
        Aria.download(this).register();

        initFragments();
        startMonitor();
        startQueryDeviceState();
        checkAppUpdate();
    }

    /**
     * 启动IotDataReceiveService服务
     */
    private void startMonitor() {
        serviceIntent = new Intent();
        serviceIntent.setClass(this,IotDataReceiveService.class);
        startService(serviceIntent);
    }

    /**
     * 初始化各个界面的fragment
     */
    private void initFragments() {
        // Each fragment is created only while its field is null, so repeated calls reuse the same
        // instances.
        if (mainFragment == null) {
            mainFragment = new MainFragment();
        }

        if (phaseMainFragment == null) {
            phaseMainFragment = new PhaseMainFragment();
        }

        if (personalFragment == null) {
            personalFragment = new PersonalFragment();
        }

        // The home fragment is shown first, matching the highlight for tab index 0.
        switchFragment(mainFragment, R.id.load_fragment_area);
    }

    private void checkAppUpdate() {
        DownloadUtil.getInstance().initDownloadFolder();       //初始化apk下载文件夹
        // The installed version code is sent as "current" so the server can compare it with its
        // latest build.
        int versionCode = APKVersionCodeUtils.getVersionCode(this);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("platform", "Android");
        paramsMap.put("current", versionCode);
        NetWorkHelper.getInstance().requestPost(UrlConstant.baseUrl + UrlConstant.appUpdate, paramsMap, new NetworkCallBack() {
            @Override
            public void success(Object result) {
                try {
                    // The response is turned into text and parsed as JSON; a parse failure is only
                    // printed by the catch below.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    LogUtil.getInstance().logE("版本升级信息：" + jsonObject.toString());
                    int code = jsonObject.optInt("code");
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Without a data object the handler stops before checking the code, so no
                    // dialog appears.
                    if (data == null) {
                        return;
                    }
                    String packageUrl = data.optString("packageUrl");
                    String version = data.optString("version");
                    // optBoolean yields false when "mandatory" is absent, so the upgrade is
                    // optional by default.
                    isForceUpgrade = data.optBoolean("mandatory");    //是否强制升级
                    downloadPath = UrlConstant.baseUrl + packageUrl;
                    // The dialog appears only when code is 200 and newVersionAvailable is true; in
                    // every other case the fields are set but nothing is shown.
                    if(code == 200){
                        boolean newVersionAvailable = data.optBoolean("newVersionAvailable");
                        if(newVersionAvailable){
                            DialogUtil.getInstance().showTwoBtnDialog("New Version", " New version is found,please upgrade", new DialogOnlyNoticeCallBack() {
                                @Override
                                public void sure() {
                                    DialogUtil.getInstance().showProgressDialog();
                                    // The file is named from the server version, e.g. "1.2.24" is
                                    // saved as "1.2.24.apk".
                                    DownloadUtil.getInstance().startDownload(MainActivity.this,downloadPath,version+".apk");
                                }

                                @Override
                                public void cancel() {
                                    // For a mandatory upgrade, refusing ends the app: the process
                                    // is killed, with System.exit(0) as a second step.
                                    if(isForceUpgrade){
                                        android.os.Process.killProcess(android.os.Process.myPid());  //结束当前进程
                                        System.exit(0);   //以状态码0退出
                                    }
                                }
                            });
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored; the app goes on without an update prompt.
            @Override
            public void fail(String errorMessage) {

            }
        });
    }

    /**
     * 设备在线状态检测服务的连接
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes DeviceStateCheckService returns its own MyBinder; any other binder
            // type would throw ClassCastException.
            myBinder = (DeviceStateCheckService.MyBinder)service;
            if(myBinder != null){
                myBinder.startCheck();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if(myBinder != null){
                myBinder.stopThread();
            }
        }
    };

    private void startQueryDeviceState(){
        checkOnlineIntent = new Intent();
        checkOnlineIntent.setClass(this, DeviceStateCheckService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running; the connection
        // callbacks arrive later on the main thread.
        bindService(checkOnlineIntent,serviceConnection,BIND_AUTO_CREATE);
    }


    @OnClick({R.id.myHomePage, R.id.personalPage})
    public void onViewClicked(View view) {
        // Both tab buttons reach this method through the click binding; the view ID picks the
        // fragment and the index passed to changeBottomShow.
        switch (view.getId()) {
            case R.id.myHomePage:
                switchFragment(mainFragment, R.id.load_fragment_area);
                changeBottomShow(0);
                break;
            case R.id.personalPage:
                switchFragment(personalFragment, R.id.load_fragment_area);
                changeBottomShow(1);
                break;
        }
    }


    /**
     * 改变底部tab显示的效果
     *
     * @param index
     */
    private void changeBottomShow(int index) {
        // Both labels are reset to grey first, so only the selected one is highlighted; an index
        // other than 0 or 1 leaves both grey.
        myHomePage.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        personalPage.setTextColor(ContextCompat.getColor(this, R.color.color_999999));

        switch (index) {
            case 0:
                myHomePage.setTextColor(ContextCompat.getColor(this, R.color.color_336CE6));
                break;
            case 1:
                personalPage.setTextColor(ContextCompat.getColor(this, R.color.color_336CE6));
                break;

        }
    }

    @Override
    public void receiveEventBusMessage(MyEventData eventData) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 文件下载进度回调
     *
     * @param task
     */
    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        // Aria calls this through the listener proxy while the task runs, and the task's
        // percentage drives the progress dialog.
        DialogUtil.getInstance().setProgressDialogProgress(task.getPercent());   //任务进度百分比
    }

    /**
     * 任务完成
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        LogUtil.getInstance().logE("当前文件下载完成");
        // installApk receives only the activity, not the task, so DownloadUtil finds the
        // downloaded file on its own.
        DownloadUtil.getInstance().installApk(MainActivity.this);
    }

    @Override
    protected void onDestroy() {
        // The intent is null if onCreate never reached startQueryDeviceState.
        if(checkOnlineIntent != null){
            stopService(checkOnlineIntent);
        }

        super.onDestroy();

    }

}
