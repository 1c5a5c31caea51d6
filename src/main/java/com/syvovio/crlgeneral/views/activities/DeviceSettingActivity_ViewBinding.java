/*
 * Wires the views of a device settings screen into the fields of a DeviceSettingActivity and
 * routes clicks on eight of them to its onViewClicked(View) handler, following ButterKnife's
 * Unbinder contract. The constructor looks up each view by id in a source tree and stores it on
 * the activity. For each clickable view it also keeps its own reference and installs a debouncing
 * listener. unbind may be called only once after construction; it nulls every activity field, then
 * detaches the listeners through the kept references.
 */
package com.syvovio.crlgeneral.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value is how a second unbind
   * call is detected.
   */
  private DeviceSettingActivity target;

  /**
   * The eight *View fields keep the clickable views so unbind can still reach them to remove their
   * listeners after the activity's own fields have been nulled.
   */
  private View backBtnView;

  private View deleteBtnView;

  private View connectWayAreaView;

  private View deviceSoftVersionView;

  private View deviceBleVersionView;

  private View unbindBleDeviceView;

  private View configureWifiAreaView;

  private View configure4GAreaView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * before this constructor runs.
   */
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has another type, and the quoted text names
   * the field and method in that error. Lookups run in order, so a missing view stops binding
   * partway with the earlier fields already set.
   */
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    // view is reused for each clickable element: it is found, cast into the activity field, kept
    // in a *View field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap calls onViewClicked once. The clicked view is passed on, so the
    // single handler can tell the eight sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are found and cast in one step and are not kept here, since
    // unbind has no listener to remove from them.
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onViewClicked'");
    target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.connect_way_area, "field 'connectWayArea' and method 'onViewClicked'");
    target.connectWayArea = Utils.castView(view, R.id.connect_way_area, "field 'connectWayArea'", LinearLayout.class);
    connectWayAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.connectWay = Utils.findRequiredViewAsType(source, R.id.connect_way, "field 'connectWay'", TextView.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.deviceId, "field 'deviceId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_soft_version, "field 'deviceSoftVersion' and method 'onViewClicked'");
    target.deviceSoftVersion = Utils.castView(view, R.id.device_soft_version, "field 'deviceSoftVersion'", LinearLayout.class);
    deviceSoftVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.deviceHardwareVersion = Utils.findRequiredViewAsType(source, R.id.device_hardware_version, "field 'deviceHardwareVersion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.device_ble_version, "field 'deviceBleVersion' and method 'onViewClicked'");
    target.deviceBleVersion = Utils.castView(view, R.id.device_ble_version, "field 'deviceBleVersion'", LinearLayout.class);
    deviceBleVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.hardwareVersion = Utils.findRequiredViewAsType(source, R.id.hardware_version, "field 'hardwareVersion'", TextView.class);
    target.softwareVersion = Utils.findRequiredViewAsType(source, R.id.software_version, "field 'softwareVersion'", TextView.class);
    target.bleCount = Utils.findRequiredViewAsType(source, R.id.ble_count, "field 'bleCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unbind_ble_device, "field 'unbindBleDevice' and method 'onViewClicked'");
    target.unbindBleDevice = Utils.castView(view, R.id.unbind_ble_device, "field 'unbindBleDevice'", LinearLayout.class);
    unbindBleDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.configure_wifi_area, "field 'configureWifiArea' and method 'onViewClicked'");
    target.configureWifiArea = Utils.castView(view, R.id.configure_wifi_area, "field 'configureWifiArea'", LinearLayout.class);
    configureWifiAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.configure_4G_area, "field 'configure4GArea' and method 'onViewClicked'");
    target.configure4GArea = Utils.castView(view, R.id.configure_4G_area, "field 'configure4GArea'", LinearLayout.class);
    configure4GAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bleHardwareVersion = Utils.findRequiredViewAsType(source, R.id.ble_hardware_version, "field 'bleHardwareVersion'", TextView.class);
    target.bleSoftwareVersion = Utils.findRequiredViewAsType(source, R.id.ble_software_version, "field 'bleSoftwareVersion'", TextView.class);
    // This id is bound as a LinearLayout, not a TextView, so the layout must declare a
    // LinearLayout or a subclass for it, or the cast fails.
    target.deviceBleSoftwareVersion = Utils.findRequiredViewAsType(source, R.id.device_ble_software_version, "field 'deviceBleSoftwareVersion'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any other work, so a repeated call fails
    // fast with IllegalStateException instead of clearing twice.
    DeviceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the views be collected even if the activity object
    // itself is still held somewhere.
    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.deleteBtn = null;
    target.holeBack = null;
    target.connectWayArea = null;
    target.connectWay = null;
    target.deviceId = null;
    target.deviceSoftVersion = null;
    target.deviceHardwareVersion = null;
    target.deviceBleVersion = null;
    target.hardwareVersion = null;
    target.softwareVersion = null;
    target.bleCount = null;
    target.unbindBleDevice = null;
    target.configureWifiArea = null;
    target.configure4GArea = null;
    target.bleHardwareVersion = null;
    target.bleSoftwareVersion = null;
    target.deviceBleSoftwareVersion = null;

    // Each anonymous listener captures the activity, so removing it breaks the link from the view
    // back to the activity; the kept reference is then dropped.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    connectWayAreaView.setOnClickListener(null);
    connectWayAreaView = null;
    deviceSoftVersionView.setOnClickListener(null);
    deviceSoftVersionView = null;
    deviceBleVersionView.setOnClickListener(null);
    deviceBleVersionView = null;
    unbindBleDeviceView.setOnClickListener(null);
    unbindBleDeviceView = null;
    configureWifiAreaView.setOnClickListener(null);
    configureWifiAreaView = null;
    configure4GAreaView.setOnClickListener(null);
    configure4GAreaView = null;
  }
}
