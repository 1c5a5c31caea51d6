/*
 * Connects ShowDeviceDetailActivity's detail layout to its display fields and makes seven views
 * clickable: back, refresh, the right button, the current-time text, and the mobile, WiFi and GPS
 * area rows. Most fields are TextViews for device, network, GPS, sensor and southbound values,
 * found once and cast with no listener. Each clickable view is also kept privately, so unbind can
 * remove its listener. Every listed id must exist in the layout with the declared type; one
 * missing or mistyped view stops construction with IllegalStateException.
 */
package com.syvovio.crlgeneral.views.activities.phasetwo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

/**
 * Binds the views of ShowDeviceDetailActivity (activity_device_detail_show) and sends the
 * clicks of its @OnClick ids to onClick. The four literal ids of @OnClick are bound by name:
 * device_current_time, mobile_area, WiFiArea and GPSArea. unbind() reverses both and may run
 * only once.
 */
public class ShowDeviceDetailActivity_ViewBinding implements Unbinder {
  private ShowDeviceDetailActivity target;

  private View backBtnView;

  private View refreshBtnView;

  private View rightBtnView;

  private View deviceCurrentTimeView;

  private View mobileAreaView;

  private View WiFiAreaView;

  private View GPSAreaView;

  public ShowDeviceDetailActivity_ViewBinding(ShowDeviceDetailActivity target) {
    // Searching from the decor view requires setContentView to have been called first.
    this(target, target.getWindow().getDecorView());
  }

  public ShowDeviceDetailActivity_ViewBinding(final ShowDeviceDetailActivity target, View source) {
    // Every anonymous listener below captures this final target, which unbind later releases.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The single onClick handler must branch on v.getId() to tell its seven sources apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onClick'");
    // refreshBtn is an ImageView; attaching a listener makes it clickable even if the layout does
    // not mark it so.
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", ImageView.class);
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here the views are found and cast with no listener or private field, so unbind only
    // nulls them.
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.mainInfos = Utils.findRequiredViewAsType(source, R.id.main_infos, "field 'mainInfos'", NestedScrollView.class);
    target.bleMac = Utils.findRequiredViewAsType(source, R.id.ble_mac, "field 'bleMac'", TextView.class);
    target.devType = Utils.findRequiredViewAsType(source, R.id.dev_type, "field 'devType'", TextView.class);
    target.netType = Utils.findRequiredViewAsType(source, R.id.net_type, "field 'netType'", TextView.class);
    target.hardwareVersion = Utils.findRequiredViewAsType(source, R.id.hardware_version, "field 'hardwareVersion'", TextView.class);
    target.softwareVersion = Utils.findRequiredViewAsType(source, R.id.software_version, "field 'softwareVersion'", TextView.class);
    target.bleHardwareVersion = Utils.findRequiredViewAsType(source, R.id.ble_hardware_version, "field 'bleHardwareVersion'", TextView.class);
    target.bleSoftwareVersion = Utils.findRequiredViewAsType(source, R.id.ble_software_version, "field 'bleSoftwareVersion'", TextView.class);
    target.deviceStartTime = Utils.findRequiredViewAsType(source, R.id.device_start_time, "field 'deviceStartTime'", TextView.class);
    // The current-time TextView is clickable, unlike the neighbouring deviceStartTime.
    view = Utils.findRequiredView(source, R.id.device_current_time, "field 'deviceCurrentTime' and method 'onClick'");
    target.deviceCurrentTime = Utils.castView(view, R.id.device_current_time, "field 'deviceCurrentTime'", TextView.class);
    deviceCurrentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.networkState = Utils.findRequiredViewAsType(source, R.id.network_state, "field 'networkState'", TextView.class);
    target.networkType = Utils.findRequiredViewAsType(source, R.id.network_type, "field 'networkType'", TextView.class);
    target.networkIp = Utils.findRequiredViewAsType(source, R.id.network_ip, "field 'networkIp'", TextView.class);
    target.ssid = Utils.findRequiredViewAsType(source, R.id.ssid, "field 'ssid'", TextView.class);
    target.rssi = Utils.findRequiredViewAsType(source, R.id.rssi, "field 'rssi'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    target.osVersion = Utils.findRequiredViewAsType(source, R.id.os_version, "field 'osVersion'", TextView.class);
    target.signalQuality = Utils.findRequiredViewAsType(source, R.id.signal_quality, "field 'signalQuality'", TextView.class);
    target.registrationState = Utils.findRequiredViewAsType(source, R.id.registration_state, "field 'registrationState'", TextView.class);
    target.serviceProvider = Utils.findRequiredViewAsType(source, R.id.service_provider, "field 'serviceProvider'", TextView.class);
    target.networkSystem = Utils.findRequiredViewAsType(source, R.id.network_system, "field 'networkSystem'", TextView.class);
    target.imsi = Utils.findRequiredViewAsType(source, R.id.imsi, "field 'imsi'", TextView.class);
    target.apn = Utils.findRequiredViewAsType(source, R.id.apn, "field 'apn'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.firmware = Utils.findRequiredViewAsType(source, R.id.firmware, "field 'firmware'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'deviceImg'", ImageView.class);
    // The area rows are LinearLayouts. A tap on a child TextView that is not clickable itself
    // falls through to the row's listener.
    view = Utils.findRequiredView(source, R.id.mobile_area, "field 'mobileArea' and method 'onClick'");
    target.mobileArea = Utils.castView(view, R.id.mobile_area, "field 'mobileArea'", LinearLayout.class);
    mobileAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // WiFiArea and GPSArea keep the capitalised names of their ids for both the field and the
    // private view.
    view = Utils.findRequiredView(source, R.id.WiFiArea, "field 'WiFiArea' and method 'onClick'");
    target.WiFiArea = Utils.castView(view, R.id.WiFiArea, "field 'WiFiArea'", LinearLayout.class);
    WiFiAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Id lookup is case-sensitive, so device_current_Voltage and capitalised ids such as Latitude
    // or UTC must match the layout exactly.
    target.deviceCurrentVoltage = Utils.findRequiredViewAsType(source, R.id.device_current_Voltage, "field 'deviceCurrentVoltage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.GPSArea, "field 'GPSArea' and method 'onClick'");
    target.GPSArea = Utils.castView(view, R.id.GPSArea, "field 'GPSArea'", LinearLayout.class);
    GPSAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findViewById also returns views hidden with GONE, so a section that is hidden at runtime
    // still needs all its ids in the layout.
    target.Latitude = Utils.findRequiredViewAsType(source, R.id.Latitude, "field 'Latitude'", TextView.class);
    target.Longitude = Utils.findRequiredViewAsType(source, R.id.Longitude, "field 'Longitude'", TextView.class);
    target.UTC = Utils.findRequiredViewAsType(source, R.id.UTC, "field 'UTC'", TextView.class);
    target.Altitude = Utils.findRequiredViewAsType(source, R.id.Altitude, "field 'Altitude'", TextView.class);
    target.satelliteNumber = Utils.findRequiredViewAsType(source, R.id.satellite_number, "field 'satelliteNumber'", TextView.class);
    // SensorArea and SouthBoundsArea are containers without listeners, unlike the GPS, mobile and
    // WiFi rows.
    target.SensorArea = Utils.findRequiredViewAsType(source, R.id.SensorArea, "field 'SensorArea'", LinearLayout.class);
    target.sensorData = Utils.findRequiredViewAsType(source, R.id.sensorData, "field 'sensorData'", TextView.class);
    target.mac = Utils.findRequiredViewAsType(source, R.id.mac, "field 'mac'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
    target.frequency = Utils.findRequiredViewAsType(source, R.id.frequency, "field 'frequency'", TextView.class);
    target.spreadFactor = Utils.findRequiredViewAsType(source, R.id.spreadFactor, "field 'spreadFactor'", TextView.class);
    target.sbConnectState = Utils.findRequiredViewAsType(source, R.id.sb_connect_state, "field 'sbConnectState'", TextView.class);
    target.sbIp = Utils.findRequiredViewAsType(source, R.id.sb_ip, "field 'sbIp'", TextView.class);
    target.sbAgreement = Utils.findRequiredViewAsType(source, R.id.sb_agreement, "field 'sbAgreement'", TextView.class);
    target.sbPort = Utils.findRequiredViewAsType(source, R.id.sb_port, "field 'sbPort'", TextView.class);
    target.sbLink = Utils.findRequiredViewAsType(source, R.id.sb_link, "field 'sbLink'", TextView.class);
    target.SouthBoundsArea = Utils.findRequiredViewAsType(source, R.id.SouthBoundsArea, "field 'SouthBoundsArea'", LinearLayout.class);
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    // bandwidth is the last lookup; if it fails, the fields assigned earlier stay set on the
    // activity even though the constructor throws.
    target.bandwidth = Utils.findRequiredViewAsType(source, R.id.bandwidth, "field 'bandwidth'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowDeviceDetailActivity target = this.target;
    // A second unbind throws, because the first call already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the views of the layout being torn
    // down.
    target.backBtn = null;
    target.refreshBtn = null;
    target.rightBtn = null;
    target.middleTitle = null;
    target.mainInfos = null;
    target.bleMac = null;
    target.devType = null;
    target.netType = null;
    target.hardwareVersion = null;
    target.softwareVersion = null;
    target.bleHardwareVersion = null;
    target.bleSoftwareVersion = null;
    target.deviceStartTime = null;
    target.deviceCurrentTime = null;
    target.networkState = null;
    target.networkType = null;
    target.networkIp = null;
    target.ssid = null;
    target.rssi = null;
    target.appVersion = null;
    target.osVersion = null;
    target.signalQuality = null;
    target.registrationState = null;
    target.serviceProvider = null;
    target.networkSystem = null;
    target.imsi = null;
    target.apn = null;
    target.username = null;
    target.firmware = null;
    target.itemName = null;
    target.deviceImg = null;
    target.mobileArea = null;
    target.WiFiArea = null;
    target.deviceCurrentVoltage = null;
    target.GPSArea = null;
    target.Latitude = null;
    target.Longitude = null;
    target.UTC = null;
    target.Altitude = null;
    target.satelliteNumber = null;
    target.SensorArea = null;
    target.sensorData = null;
    target.mac = null;
    target.timestamp = null;
    target.frequency = null;
    target.spreadFactor = null;
    target.sbConnectState = null;
    target.sbIp = null;
    target.sbAgreement = null;
    target.sbPort = null;
    target.sbLink = null;
    target.SouthBoundsArea = null;
    target.holeBack = null;
    target.bandwidth = null;

    // Listeners are removed through the private fields, because the activity fields above are
    // already null by this point.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    deviceCurrentTimeView.setOnClickListener(null);
    deviceCurrentTimeView = null;
    mobileAreaView.setOnClickListener(null);
    mobileAreaView = null;
    WiFiAreaView.setOnClickListener(null);
    WiFiAreaView = null;
    GPSAreaView.setOnClickListener(null);
    // After this line the binding holds no reference to any view or to the activity.
    GPSAreaView = null;
  }
}
