/*
 * Connects OneDeviceDetailActivity to its layout through ButterKnife. The constructor finds each
 * required view by id under the given root and assigns it to the activity's field. The default
 * root is the window's decor view. Both buttons get debouncing click listeners that call
 * onViewClicked. unbind undoes all of this once and throws if called again.
 */
package com.syvovio.crlgeneral.views.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class OneDeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private OneDeviceDetailActivity target;

  /**
   * The button views are kept so that unbind can remove their listeners.
   */
  private View backBtnView;
  private View rightBtnView;

  public OneDeviceDetailActivity_ViewBinding(OneDeviceDetailActivity target) {
    // Uses the decor view as the root, so every id must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  public OneDeviceDetailActivity_ViewBinding(final OneDeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error ButterKnife reports when the
    // view is not found.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // DebouncingOnClickListener drops a click that comes in while one is being handled, so a
    // double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For views with no click handler, the lookup and the cast are done in one step.
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.device_icon, "field 'deviceIcon'", ImageView.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
    target.temArea = Utils.findRequiredViewAsType(source, R.id.tem_area, "field 'temArea'", LinearLayout.class);
    target.toShowTemDetail = Utils.findRequiredViewAsType(source, R.id.to_show_tem_detail, "field 'toShowTemDetail'", ImageView.class);
    target.showNetworkType = Utils.findRequiredViewAsType(source, R.id.show_network_type, "field 'showNetworkType'", TextView.class);
    target.humArea = Utils.findRequiredViewAsType(source, R.id.hum_area, "field 'humArea'", LinearLayout.class);
    target.toShowHumDetail = Utils.findRequiredViewAsType(source, R.id.to_show_hum_detail, "field 'toShowHumDetail'", ImageView.class);
    target.hardwareVersion = Utils.findRequiredViewAsType(source, R.id.hardware_version, "field 'hardwareVersion'", TextView.class);
    target.hardwareVersionArea = Utils.findRequiredViewAsType(source, R.id.hardware_version_area, "field 'hardwareVersionArea'", LinearLayout.class);
    target.softwareVersion = Utils.findRequiredViewAsType(source, R.id.software_version, "field 'softwareVersion'", TextView.class);
    target.softwareVersionArea = Utils.findRequiredViewAsType(source, R.id.software_version_area, "field 'softwareVersionArea'", LinearLayout.class);
    target.bleHardwareVersion = Utils.findRequiredViewAsType(source, R.id.ble_hardware_version, "field 'bleHardwareVersion'", TextView.class);
    target.bleHardwareVersionArea = Utils.findRequiredViewAsType(source, R.id.ble_hardware_version_area, "field 'bleHardwareVersionArea'", LinearLayout.class);
    target.bleSoftwareVersion = Utils.findRequiredViewAsType(source, R.id.ble_software_version, "field 'bleSoftwareVersion'", TextView.class);
    target.bleSoftwareVersionArea = Utils.findRequiredViewAsType(source, R.id.ble_software_version_area, "field 'bleSoftwareVersionArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OneDeviceDetailActivity target = this.target;
    // A second call would find target null, so a repeated unbind fails right away instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the state is "cleared" even if a later line throws.
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.deviceIcon = null;
    target.deviceId = null;
    target.temArea = null;
    target.toShowTemDetail = null;
    target.showNetworkType = null;
    target.humArea = null;
    target.toShowHumDetail = null;
    target.hardwareVersion = null;
    target.hardwareVersionArea = null;
    target.softwareVersion = null;
    target.softwareVersionArea = null;
    target.bleHardwareVersion = null;
    target.bleHardwareVersionArea = null;
    target.bleSoftwareVersion = null;
    target.bleSoftwareVersionArea = null;

    // Removing the listeners stops the views from holding the listener, which refers to the
    // activity, after unbind.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
