/*
 * Test screen that starts and stops BLE advertising through the shared BleBroadcastUtil instance.
 * onCreate gives the utility this activity as context and runs initBLE then setServer before any
 * advertising call. The radio group picks a speed value and restarts advertising with it, the
 * buttons start or stop it, and both the back button and onDestroy stop it.
 */
package com.syvovio.crlgeneral.views.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.utils.BleBroadcastUtil;
import com.syvovio.crlgeneral.views.base.BaseActivity;

public class BleBroadCastTestActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.start_broadcast)
    Button startBroadcast;
    @BindView(R.id.stop_broadcast)
    Button stopBroadcast;
    @BindView(R.id.radios)
    RadioGroup radios;
    @BindView(R.id.broadcastInfo)
    TextView broadcastInfo;

    private Thread thread;
    private boolean isBroadcasting = true;
    /**
     * Speed index passed to startAdvertis. It starts at 0 and takes 0, 1 or 2 from the radio
     * group's checked position.
     */
    private int speed = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_ble_broadcast);
        ButterKnife.bind(this);
        Log.e("info", "当前拿到的mac地址："+ BleBroadcastUtil.getInstance().getBluetoothAddress().getBytes().length);
        // Context is set first, then initBLE and setServer run, all before the radio listener is
        // attached and any advertising can start.
        BleBroadcastUtil.getInstance().setContext(this);
        BleBroadcastUtil.getInstance().initBLE();
        BleBroadcastUtil.getInstance().setServer();
        initRadioGroups();

    }

    private void initRadioGroups() {
        radios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position selects the speed passed to startAdvertis. Any
                // other position leaves speed unchanged, but advertising is still restarted.
                switch (group.indexOfChild(group.findViewById(checkedId))) {
                    case 0:
                        speed = 0;
                        break;
                    case 1:
                        speed = 1;
                        break;
                    case 2:
                        speed = 2;
                        break;
                    default:
                        break;
                }
                // Every selection change stops and then restarts advertising with the current
                // speed, even if the user had stopped advertising.
                stopBroadcast();
                startSendBroadcast();
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.start_broadcast, R.id.stop_broadcast})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                //关闭广播后退出
                BleBroadcastUtil.getInstance().stopAdvertise();
                finish();
                break;
            case R.id.start_broadcast:
                startSendBroadcast();
                break;
            case R.id.stop_broadcast:
                stopBroadcast();
                break;
        }
    }

    //开始广播
    private void startSendBroadcast(){
        isBroadcasting = true;
        // Uses whatever speed the radio group last set, or 0 if nothing has been selected yet.
        BleBroadcastUtil.getInstance().startAdvertis(speed, 5000);
    }

    private void stopBroadcast(){
        BleBroadcastUtil.getInstance().stopAdvertise();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops advertising whenever the activity is destroyed, covering exits other than the back
        // button.
        stopBroadcast();
    }





}
