/*
 * Shows a device's system details: the masked id, network type, firmware versions and BLE
 * versions. Data arrives three ways. The String overload of setAndRefreshData parses raw JSON, the
 * DeviceCurrencyBean overload reads a bean plus its message JSON, and setInitData stores values
 * that onResume applies only while the id view reads "--". Both refresh methods write views
 * directly, so they need onCreateView to have bound them. bleMac is captured from the BLE data for
 * other code to read.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.DeviceBasicInfoBean;
import com.syvovio.crlgeneral.beans.DeviceCurrencyBean;
import com.syvovio.crlgeneral.utils.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemPageFragment extends BaseFragment {

    @BindView(R.id.device_id)
    TextView deviceId;
    @BindView(R.id.tem_area)
    LinearLayout temArea;
    @BindView(R.id.to_show_tem_detail)
    ImageView toShowTemDetail;
    @BindView(R.id.show_network_type)
    TextView showNetworkType;
    @BindView(R.id.hum_area)
    LinearLayout humArea;
    @BindView(R.id.to_show_hum_detail)
    ImageView toShowHumDetail;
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
     * Starts as "" and changes only when incoming data has a "Ble" entry, so otherwise it keeps
     * its last value.
     */
    public String bleMac = "";
    /**
     * Written only by setInitData and read in onResume.
     */
    public String currentDeviceId;
    public DeviceBasicInfoBean deviceBasicInfoBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Fields are written in order as parsing goes, so a failure partway keeps the earlier updates
     * and leaves the rest unchanged.
     */
    public void setAndRefreshData(String curDeviceId, String sysData) {
        try {
            JSONObject jsonObject = new JSONObject(sysData);
            // Ids over 14 characters keep their first and last six around "**". For example,
            // "0123456789ABCDEF" with 16 characters shows as "012345**ABCDEF"; ids of 14 or fewer
            // show whole.
            if (curDeviceId.length() > 14) {
                deviceId.setText(curDeviceId.substring(0, 6) + "**" + curDeviceId.substring(curDeviceId.length() - 6, curDeviceId.length()));
            } else {
                deviceId.setText("" + curDeviceId);
            }
            // A missing NetworkTypeId reads as 0 and is still passed to the parser.
            int networkType = jsonObject.optInt("NetworkTypeId");
            // getString throws when "Message" is absent, and the catch then leaves everything
            // after the id unchanged. Its value is parsed a second time as JSON text.
            JSONObject message = new JSONObject(jsonObject.getString("Message"));
            showNetworkType.setText(DeviceUtil.getInstance().parseDeviceNetWorkType(networkType));
            // Missing versions show "" here, not the "--" used for BLE versions.
            hardwareVersion.setText(message.optString("HardwareVersion"));
            softwareVersion.setText(message.optString("SoftwareVersion"));

            // "Ble" is read from the message, as the activity reads it, and its value must be JSON
            // text for an object. An empty version shows "--".
            if (message.has("Ble")) {
                JSONObject ble = new JSONObject(message.optString("Ble"));
                if (TextUtils.isEmpty(ble.optString("HardVersion"))) {
                    bleHardwareVersion.setText("--");
                } else {
                    bleHardwareVersion.setText(ble.optString("HardVersion"));
                }
                if (TextUtils.isEmpty(ble.optString("SoftVersion"))) {
                    bleSoftwareVersion.setText("--");
                } else {
                    bleSoftwareVersion.setText(ble.optString("SoftVersion"));
                }
                // A BLE object without "Mac" sets bleMac to "".
                this.bleMac = ble.optString("Mac");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates only the network label, so it needs the bound view but no JSON.
     */
    public void setNetWorkType(int networkType) {
        showNetworkType.setText(DeviceUtil.getInstance().parseDeviceNetWorkType(networkType));
    }

    /**
     * 刷新数据
     *
     * @param curDeviceId 当前设备ID
     * @param sysData     系统数据
     */
    public void setAndRefreshData(String curDeviceId, DeviceCurrencyBean sysData) {
        // Uses the same 14-character masking rule as the String overload.
        if (curDeviceId.length() > 14) {
            deviceId.setText(curDeviceId.substring(0, 6) + "**" + curDeviceId.substring(curDeviceId.length() - 6, curDeviceId.length()));
        } else {
            deviceId.setText("" + curDeviceId);
        }
        // Here the network type comes from the bean's getter instead of a JSON key.
        int networkType = sysData.getNetworkType();
        showNetworkType.setText(DeviceUtil.getInstance().parseDeviceNetWorkType(networkType));
        hardwareVersion.setText(sysData.getHardwareVersion());
        softwareVersion.setText(sysData.getSoftwareVersion());

        try {
            // Here BLE info comes from the device message string. If it fails to parse, the BLE
            // fields and bleMac keep their old values, while the ID, network type and versions
            // above are already updated.
            JSONObject deviceMessage = new JSONObject(sysData.getDeviceMessage());
            if (deviceMessage.has("Ble")) {
                JSONObject ble = new JSONObject(deviceMessage.optString("Ble"));
                if (TextUtils.isEmpty(ble.optString("HardVersion"))) {
                    bleHardwareVersion.setText("--");
                } else {
                    bleHardwareVersion.setText(ble.optString("HardVersion"));
                }
                if (TextUtils.isEmpty(ble.optString("SoftVersion"))) {
                    bleSoftwareVersion.setText("--");
                } else {
                    bleSoftwareVersion.setText(ble.optString("SoftVersion"));
                }
                this.bleMac = ble.optString("Mac");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置初始化数据
     *
     * @param curDeviceId
     * @param deviceBasicInfoBean
     */
    public void setInitData(String curDeviceId, DeviceBasicInfoBean deviceBasicInfoBean) {
        // Only stores values and touches no view, so it can be called before the view exists;
        // onResume applies them.
        this.currentDeviceId = curDeviceId;
        this.deviceBasicInfoBean = deviceBasicInfoBean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stored data is applied only when the id view reads exactly "--". A view already filled
        // by a refresh method is left alone.
        String deviceIdStr = deviceId.getText().toString();
        if (!TextUtils.isEmpty(deviceIdStr) && TextUtils.equals(deviceIdStr, "--")) {
            // Both a non-empty id and a non-null bean are required; otherwise nothing changes.
            if (!TextUtils.isEmpty(currentDeviceId) && deviceBasicInfoBean != null) {
                if (currentDeviceId.length() > 14) {
                    deviceId.setText(currentDeviceId.substring(0, 6) + "**" + currentDeviceId.substring(currentDeviceId.length() - 6, currentDeviceId.length()));
                } else {
                    deviceId.setText("" + currentDeviceId);
                }
                showNetworkType.setText(DeviceUtil.getInstance().parseDeviceNetWorkType(deviceBasicInfoBean.getNetworkType()));
                hardwareVersion.setText(deviceBasicInfoBean.getHardwareVersion());
                softwareVersion.setText(deviceBasicInfoBean.getSoftwareVersion());
                //蓝牙版本
                bleHardwareVersion.setText(deviceBasicInfoBean.getBleHardwareVersion());
                bleSoftwareVersion.setText(deviceBasicInfoBean.getBleSoftwareVersion());
            }
        }
    }


}
