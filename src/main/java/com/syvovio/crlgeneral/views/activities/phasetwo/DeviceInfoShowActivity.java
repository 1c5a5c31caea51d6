/*
 * Shows one of five detail pages as a two-column grid of name/value rows, chosen by an int passed
 * in the starting Intent: 0 device, 1 4G, 2 WiFi, 3 Ethernet, 4 GPS. onCreate binds the views,
 * reads the type, fills deviceInfoItemBeanList with the literal rows for that type, and then
 * builds the adapter over that same list. On the 4G page the last row opens this activity again
 * with type 4. The right button on the 4G and WiFi pages opens the matching configuration screen.
 */
package com.syvovio.crlgeneral.views.activities.phasetwo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.phase.DeviceInfoItemBean;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.WifiUtil;
import com.syvovio.crlgeneral.views.activities.Configure4GActivity;
import com.syvovio.crlgeneral.views.activities.ConfigureWiFiActivity;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.widgets.RxSpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adaptersphasse.DeviceInfoItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoShowActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.deviceInfo)
    RecyclerView deviceInfo;

    /**
     * Selects the page; it stays 0, the device page, if the Intent carries no value, and a number
     * outside 0 to 4 leaves the list empty and the title as the layout set it.
     */
    private int type;

    /**
     * Shared with the adapter, which is built on this same list object; rows are added before the
     * adapter exists, so no change notification is needed.
     */
    private List<DeviceInfoItemBean> deviceInfoItemBeanList = new ArrayList<>();
    private DeviceInfoItemAdapter deviceInfoItemAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info_show);
        ButterKnife.bind(this);
        // Order matters: type must be read before the rows are chosen, and the adapter is created
        // last so its first layout already sees every row.
        getIntentData();
        setTitleAndInfoByType();
        initAndRefreshList();
    }

    private void getIntentData() {
        type = getIntent().getIntExtra(IntentUtils.getInstance().paramOne, 0);
    }

    private void initAndRefreshList() {
        // Only the first call builds the adapter and layout manager; a later call hands the same
        // list back through setNewInstance instead of adding a second decoration and click
        // listener.
        if (null == deviceInfoItemAdapter) {
            deviceInfoItemAdapter = new DeviceInfoItemAdapter(R.layout.adapter_device_info_item, deviceInfoItemBeanList);
            //两列网格布局
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            deviceInfo.setLayoutManager(manager);
            //添加 SpaceItemDecoration
            deviceInfo.addItemDecoration(new RxSpaceItemDecoration(10, 15, 10, 10));
            deviceInfo.setAdapter(deviceInfoItemAdapter);
            deviceInfoItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Acts only on the 4G page and only for its last row: with nine rows that is
                    // position 8, the GPS row. The 4 passed matches case 4, the GPS page; other
                    // rows and pages ignore clicks.
                    if (type == 1 && position == deviceInfoItemBeanList.size() - 1) {
                        IntentUtils.getInstance().toNextActivity(DeviceInfoShowActivity.this, DeviceInfoShowActivity.class, false, 4);
                    }
                }
            });
        } else {
            deviceInfoItemAdapter.setNewInstance(deviceInfoItemBeanList);
        }
    }

    private void setTitleAndInfoByType() {
        // Each case sets the title and appends rows in display order; with two columns, the device
        // page's six rows fill three grid rows.
        switch (type) {
            case 0:
                middleTitle.setText("Device Detail");
                DeviceInfoItemBean deviceMac = new DeviceInfoItemBean();
                deviceMac.setItemName("Device Mac");
                deviceMac.setItemValue("DC:C0:7E:55:E1:64");
                deviceInfoItemBeanList.add(deviceMac);
                DeviceInfoItemBean networkType = new DeviceInfoItemBean();
                networkType.setItemName("Network type");
                networkType.setItemValue("4G");
                // Only some rows get a text color, and it is given as an R.color resource id, here
                // for the network type value.
                networkType.setTextColor(R.color.color_18A830);
                deviceInfoItemBeanList.add(networkType);
                DeviceInfoItemBean hardwareVersion = new DeviceInfoItemBean();
                hardwareVersion.setItemName("Hardware Version");
                hardwareVersion.setItemValue("1.0.32");
                deviceInfoItemBeanList.add(hardwareVersion);
                DeviceInfoItemBean softwareVersion = new DeviceInfoItemBean();
                softwareVersion.setItemName("Software Version");
                softwareVersion.setItemValue("1.2.15");
                deviceInfoItemBeanList.add(softwareVersion);
                DeviceInfoItemBean bleHardwareVersion = new DeviceInfoItemBean();
                bleHardwareVersion.setItemName("BLE Hardware Version");
                bleHardwareVersion.setItemValue("1.0.11");
                deviceInfoItemBeanList.add(bleHardwareVersion);
                DeviceInfoItemBean bleSoftwareVersion = new DeviceInfoItemBean();
                bleSoftwareVersion.setItemName("BLE Software Version");
                bleSoftwareVersion.setItemValue("1.3.21");
                deviceInfoItemBeanList.add(bleSoftwareVersion);
                break;
            case 1:
                middleTitle.setText("4G Detail");
                // Only the 4G and WiFi pages give the right button the text Configure, and only
                // those two types act on it in onClick.
                rightBtn.setText("Configure");
                DeviceInfoItemBean fourGState = new DeviceInfoItemBean();
                fourGState.setItemName("State");
                fourGState.setItemValue("Connected");
                fourGState.setTextColor(R.color.color_18A830);
                deviceInfoItemBeanList.add(fourGState);
                DeviceInfoItemBean fourGIp = new DeviceInfoItemBean();
                fourGIp.setItemName("IP");
                fourGIp.setItemValue("203.0.113.10");
                deviceInfoItemBeanList.add(fourGIp);
                DeviceInfoItemBean signalIntensity = new DeviceInfoItemBean();
                signalIntensity.setItemName("Signal Intensity");
                signalIntensity.setItemValue("T-Mobile");
                deviceInfoItemBeanList.add(signalIntensity);
                DeviceInfoItemBean networkSystem = new DeviceInfoItemBean();
                networkSystem.setItemName("Network system");
                networkSystem.setItemValue("GSM");
                deviceInfoItemBeanList.add(networkSystem);
                DeviceInfoItemBean imsi = new DeviceInfoItemBean();
                imsi.setItemName("IMSI");
                imsi.setItemValue("310150123456789");
                deviceInfoItemBeanList.add(imsi);
                DeviceInfoItemBean apn = new DeviceInfoItemBean();
                apn.setItemName("APN");
                apn.setItemValue("T-Mobile");
                deviceInfoItemBeanList.add(apn);
                DeviceInfoItemBean fourGUsername = new DeviceInfoItemBean();
                fourGUsername.setItemName("Username");
                fourGUsername.setItemValue("T-Mobile-user");
                deviceInfoItemBeanList.add(fourGUsername);
                DeviceInfoItemBean fourGFirmware = new DeviceInfoItemBean();
                fourGFirmware.setItemName("4G Firmware");
                fourGFirmware.setItemValue("BG96MAR02A07M1G_01.010.01.010");
                deviceInfoItemBeanList.add(fourGFirmware);
                // Must stay the last row: the click handler identifies GPS by position size - 1,
                // so a row appended after it would take over the link to the GPS page.
                DeviceInfoItemBean GPS = new DeviceInfoItemBean();
                GPS.setItemName("GPS");
                GPS.setItemValue("Connected");
                GPS.setTextColor(R.color.color_18A830);
                deviceInfoItemBeanList.add(GPS);
                break;
            case 2:
                middleTitle.setText("WiFi Detail");
                rightBtn.setText("Configure");
                DeviceInfoItemBean wifiState = new DeviceInfoItemBean();
                wifiState.setItemName("State");
                wifiState.setItemValue("Connected");
                deviceInfoItemBeanList.add(wifiState);
                DeviceInfoItemBean wifiIP = new DeviceInfoItemBean();
                wifiIP.setItemName("IP");
                wifiIP.setItemValue("203.0.113.10");
                deviceInfoItemBeanList.add(wifiIP);
                DeviceInfoItemBean wifiSSID = new DeviceInfoItemBean();
                wifiSSID.setItemName("SSID");
                wifiSSID.setItemValue("DemoWiFi-5G");
                deviceInfoItemBeanList.add(wifiSSID);
                break;
            case 3:
                // The Ethernet page sets no Configure text and has no right-button action.
                middleTitle.setText("Ethernet Detail");
                DeviceInfoItemBean ethernetState = new DeviceInfoItemBean();
                ethernetState.setItemName("State");
                ethernetState.setItemValue("Connected");
                deviceInfoItemBeanList.add(ethernetState);
                DeviceInfoItemBean ethernetIP = new DeviceInfoItemBean();
                ethernetIP.setItemName("IP");
                ethernetIP.setItemValue("203.0.113.10");
                deviceInfoItemBeanList.add(ethernetIP);
                break;
            case 4:
                // The GPS page is reached from the 4G page's last row; its rows only display,
                // since no click case covers type 4.
                middleTitle.setText("GPS Detail");
                DeviceInfoItemBean Longitude = new DeviceInfoItemBean();
                Longitude.setItemName("Longitude");
                Longitude.setItemValue("103.2536");
                Longitude.setTextColor(R.color.color_18A830);
                deviceInfoItemBeanList.add(Longitude);
                DeviceInfoItemBean Latitude = new DeviceInfoItemBean();
                Latitude.setItemName("Latitude");
                Latitude.setItemValue("30.12325");
                Latitude.setTextColor(R.color.color_18A830);
                deviceInfoItemBeanList.add(Latitude);
                DeviceInfoItemBean UTC = new DeviceInfoItemBean();
                UTC.setItemName("UTC");
                UTC.setItemValue("100816");
                deviceInfoItemBeanList.add(UTC);
                DeviceInfoItemBean Altitude = new DeviceInfoItemBean();
                Altitude.setItemName("Altitude");
                Altitude.setItemValue("520");
                deviceInfoItemBeanList.add(Altitude);
                DeviceInfoItemBean SatelliteNumber = new DeviceInfoItemBean();
                SatelliteNumber.setItemName("Satellite Number");
                SatelliteNumber.setItemValue("10");
                deviceInfoItemBeanList.add(SatelliteNumber);
                break;
        }
    }

    @OnClick({R.id.back_btn, R.id.right_btn})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; back closes this screen without passing anything
        // back.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_btn:
                // The 4G page opens the 4G configuration screen.
                if (type == 1) {
                    IntentUtils.getInstance().toNextActivity(DeviceInfoShowActivity.this, Configure4GActivity.class, false);
                }else  if (type == 2) {
                    // WifiUtil is given this activity as its context before the WiFi configuration
                    // screen opens, and Constant.fromBleConfigure is passed along when that screen
                    // is started.
                    WifiUtil.getInstance().setContext(DeviceInfoShowActivity.this);
                    IntentUtils.getInstance().toNextActivity(DeviceInfoShowActivity.this, ConfigureWiFiActivity.class, false, Constant.fromBleConfigure);
                }
                break;
        }
    }
}
