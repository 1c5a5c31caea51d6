/*
 * Shows details of the connected BLE device. On creation it binds its views and registers for
 * event-bus messages, then sends a JSON query with messageType 14 over BLE. Replies arrive as JSON
 * notifications in receiveEventBusMessage: a type 14 reply fills the network and version fields.
 * Types 11, 12 and 13, and type 15 with result "ok", make it send the query again. Write failures
 * and the timeOut callback close the loading dialog and show a message.
 */
package com.syvovio.crlgeneral.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.app.BaseApplication;
import com.syvovio.crlgeneral.beans.DeviceInfoBeanFromBle;
import com.syvovio.crlgeneral.utils.BleUtil;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.GsonUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.eventbus.EventIdConstant;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its view fields are package-visible because OneDeviceDetailActivity_ViewBinding assigns them
 * directly.
 */
public class OneDeviceDetailActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.device_icon)
    ImageView deviceIcon;
    @BindView(R.id.device_id)
    TextView deviceId;
    @BindView(R.id.to_show_tem_detail)
    ImageView toShowTemDetail;
    @BindView(R.id.tem_area)
    LinearLayout temArea;
    @BindView(R.id.show_network_type)
    TextView showNetworkType;
    @BindView(R.id.to_show_hum_detail)
    ImageView toShowHumDetail;
    @BindView(R.id.hum_area)
    LinearLayout humArea;
    @BindView(R.id.hardware_version)
    TextView hardwareVersion;
    @BindView(R.id.hardware_version_area)
    LinearLayout hardwareVersionArea;
    @BindView(R.id.software_version)
    TextView softwareVersion;
    @BindView(R.id.software_version_area)
    LinearLayout softwareVersionArea;
    @BindView(R.id.ble_hardware_version)
    TextView bleHardwareVersion;
    @BindView(R.id.ble_hardware_version_area)
    LinearLayout bleHardwareVersionArea;
    @BindView(R.id.ble_software_version)
    TextView bleSoftwareVersion;
    @BindView(R.id.ble_software_version_area)
    LinearLayout bleSoftwareVersionArea;
    /**
     * Set to true when a type 14 reply is handled.
     */
    private boolean isGotData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flowater_one_device);
        // Binding has to happen before any view field below is touched, or they are still null.
        ButterKnife.bind(this);

        // Registered before the query is sent, so that a reply delivered through the event bus can
        // reach receiveEventBusMessage.
        registerEventBus();

        middleTitle.setText(getResources().getString(R.string.device_detail_title));
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.drawable.background_btn_setting);
        initDeviceIcon();
        queryDeviceInfo();
    }

    /**
     * Picks the icon from the shared Constant.currentUseDevice: 0 gives the elevator icon and 1
     * the flowater icon. Every other value, including 2 and 3, gives guardian_two.
     */
    private void initDeviceIcon() {
        if (Constant.currentUseDevice == 0) {
            deviceIcon.setImageResource(R.mipmap.elevator_icon);
        } else if (Constant.currentUseDevice == 1) {
            deviceIcon.setImageResource(R.mipmap.flowater_device_icon);
        } else if (Constant.currentUseDevice == 2) {
            deviceIcon.setImageResource(R.mipmap.guardian_two);
        } else if (Constant.currentUseDevice == 3) {
            deviceIcon.setImageResource(R.mipmap.guardian_two);
        } else {
            deviceIcon.setImageResource(R.mipmap.guardian_two);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.back_btn, R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_btn:
                // The settings button opens ConfigureActivity.
                IntentUtils.getInstance().toNextActivity(this, ConfigureActivity.class, false);
                break;
        }
    }

    /**
     * Builds the map {"messageType":14}, serialises it with Gson and passes the string to
     * BleUtil.constructQueryBleInfo for the bytes to send. Other handlers also call this method to
     * refresh the fields.
     */
    private void queryDeviceInfo() {
        Map<String, Object> map = new HashMap<>();
        // 14: query device info over BLE
        map.put("messageType", 14);
        byte[] bytes = BleUtil.constructQueryBleInfo(GsonUtil.getInstance().objectToString(map));
        BaseApplication.getInstance().getBleService().sendMessageToBle(bytes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                // Logs the bytes just written as hex, using bytesToHexString.
                Log.e("info", "当前蓝牙发送的16进制数据：" + bytesToHexString(justWrite));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                // On a failed write no reply will come, so the loading dialog is closed here
                // rather than left for the reply handler.
                DialogUtil.getInstance().dismissLoadingDialog();
                showMessage("Ble send data fail");
            }
        });
    }

    /**
     * Turns each byte into two upper-case hex digits. For example, {10, -1} gives "0AFF": -1 &
     * 0xFF is 255, which is "ff". A single digit such as "a" gets a leading 0. A null array throws
     * on bytes.length.
     */
    public String bytesToHexString(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer(bytes.length);
        String temp = null;
        for (int i = 0; i < bytes.length; i++) {
            temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length() < 2) {
                // append(int) writes the character '0', which pads one-digit values to two.
                stringBuffer.append(0);
            }
            stringBuffer.append(temp.toUpperCase());
        }
        return stringBuffer.toString();
    }

    @Override
    public void receiveEventBusMessage(MyEventData myEventData) {
        super.receiveEventBusMessage(myEventData);
        // Only BLE notification events are handled here; all other event ids go only to the base
        // class.
        if (myEventData.getEventId() == EventIdConstant.BluetoothReceiveNotifyData) {
            String msg = new String(myEventData.getData().toString());
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(msg);
                // optInt returns 0 when messageType is missing, which matches no branch, so such
                // messages are ignored.
                int type = jsonObject.optInt("messageType");
                if (type == 14) {
                    //有device数据返回
                    isGotData = true;
                    DialogUtil.getInstance().dismissLoadingDialog();
                    // Stops the countdown so that timeOut does not fire after data has arrived.
                    stopTimeCountdown();
                    DeviceInfoBeanFromBle deviceInfoBean = (DeviceInfoBeanFromBle) GsonUtil.getInstance()
                            .stringToObject(msg, DeviceInfoBeanFromBle.class);
                    if (deviceInfoBean != null) {
                        // The id shown is the connected device's name, not a field of the reply.
                        deviceId.setText(BaseApplication.getInstance().getBleService().getConnectDevice().getName());
                        showNetworkType.setText(DeviceUtil.getInstance().parseDeviceNetWorkType(deviceInfoBean.getNetworkType()));
                        hardwareVersion.setText(deviceInfoBean.getHardWareVersion());
                        softwareVersion.setText(deviceInfoBean.getSoftWareVersion());
                        bleHardwareVersion.setText(deviceInfoBean.getBleHardVersion());
                        bleSoftwareVersion.setText(deviceInfoBean.getBleSoftVersion());
                    }
                } else if (type == 11) {
                    // After a message of type 11, 12 or 13, or a successful type 15, the info is
                    // queried again, so the screen shows the device's current values.
                    queryDeviceInfo();
                } else if (type == 13 || type == 12) {
                    queryDeviceInfo();
                } else if (type == 15) {
                    String result = jsonObject.optString("result");
                    if (TextUtils.equals(result, "ok")) {
                        queryDeviceInfo();
                    } else {
                        showMessage(getResources().getString(R.string.configure_failed));
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged; the screen keeps its earlier values.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void timeOut() {
        super.timeOut();
        DialogUtil.getInstance().dismissLoadingDialog();
        showMessage("Get device data from BLE failed");
    }
}
