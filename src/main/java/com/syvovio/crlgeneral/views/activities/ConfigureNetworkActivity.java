/*
 * Lets the user choose how to set up the device network: over Bluetooth or over the mobile
 * network. Tapping an option's CheckBox or its row checks that one, unchecks the other and records
 * the choice in configureType. The next button then acts on that choice. For Bluetooth it turns
 * Wi-Fi on and, if that works, opens the Wi-Fi setup screen after a 3-second wait. For the mobile
 * option it opens the 4G setup screen at once.
 */
package com.syvovio.crlgeneral.views.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.WifiUtil;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

/**
 * 网络配置选择界面
 *
 */
public class ConfigureNetworkActivity extends BaseActivity {
    /**
     * Filled in by ButterKnife.bind in onCreate; null until then.
     */
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.bluetooth_configure)
    TextView bluetoothConfigure;
    @BindView(R.id.bluetooth_configure_img)
    CheckBox bluetoothConfigureImg;
    @BindView(R.id.bluetooth_configure_area)
    RelativeLayout bluetoothConfigureArea;

    @BindView(R.id.mobile_configure)
    TextView mobileConfigure;
    @BindView(R.id.mobile_configure_img)
    CheckBox mobileConfigureImg;
    @BindView(R.id.mobile_configure_area)
    RelativeLayout mobileConfigureArea;
    @BindView(R.id.configure_btn)
    Button configureBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;

    /**
     * It stays -1 until an option is picked, so pressing next before choosing does nothing.
     */
    private int configureType = -1;//选择的配置的类型，2：蓝牙配置 5:4G配置

    /**
     * setContentView must come before ButterKnife.bind, and bind before the title is set, or
     * middleTitle would still be null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_network);
        ButterKnife.bind(this);
        middleTitle.setText(getResources().getString(R.string.bluetooth_configure_network));
        WifiUtil.getInstance().setContext(this);
    }

    /**
     * Each option's CheckBox and its row share one case, so both behave the same.
     */
    @OnClick({R.id.back_btn, R.id.bluetooth_configure_img, R.id.bluetooth_configure_area, R.id.mobile_configure_img, R.id.mobile_configure_area,R.id.configure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.bluetooth_configure_img://蓝牙配置网络
            case R.id.bluetooth_configure_area:
                // Checks are set by hand so exactly one option appears selected, whatever state
                // the tapped CheckBox toggled itself into.
                bluetoothConfigureImg.setChecked(true);
                mobileConfigureImg.setChecked(false);
                configureType = 2;
                break;
            case R.id.mobile_configure_img://4G配置网络
            case R.id.mobile_configure_area:
                bluetoothConfigureImg.setChecked(false);
                mobileConfigureImg.setChecked(true);
                configureType = 5;
                break;
            case R.id.configure_btn://下一步
                // Covers only 2 and 5; the initial -1 matches no case.
                switch (configureType){
                    case 2://蓝牙配置
                        DialogUtil.getInstance().showLoadingDialog();
                        // The loading dialog stays up until the callback reports. On failure it is
                        // closed and the user is told to enable Wi-Fi first.
                        WifiUtil.getInstance().enAbleWifi(new WifiStateListener() {
                            @Override
                            public void isSuccess(boolean success) {
                                Log.e("info","wifi是否打开"+success);
                                if(success){
                                    waitSecondsToNext(3);
                                }else {
                                    DialogUtil.getInstance().dismissLoadingDialog();
                                    showMessage(getResources().getString(R.string.enable_wifi_first));
                                }

                            }
                        });
                        break;
                    case 5://4G配置网络

                        IntentUtils.getInstance().toNextActivity(ConfigureNetworkActivity.this, Configure4GActivity.class,false);
                        break;
                }
                break;
        }

    }

    /**
     * 等待指定秒数后进入下一界面
     *
     * @param time 等待的秒数
     */
    private void waitSecondsToNext(int time) {
        // Sleeps on a new thread, not the caller's. For time = 3, it sleeps 3 * 1000 = 3000 ms,
        // then closes the dialog and opens ConfigureWiFiActivity tagged with
        // Constant.fromBleConfigure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If interrupted, the trace is printed and neither the dismiss nor the
                    // navigation runs.
                    Thread.sleep(time * 1000);
                    DialogUtil.getInstance().dismissLoadingDialog();
                    IntentUtils.getInstance().toNextActivity(ConfigureNetworkActivity.this, ConfigureWiFiActivity.class, false, Constant.fromBleConfigure);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
