/*
 * Fills GuardianBasicInfoFragment's sixteen view fields by looking up their IDs in the inflated
 * layout, and clears all sixteen again in unbind. Unlike the CAN screen's binding, it attaches no
 * click listeners, so these views only display data. The binding holds a reference to the fragment
 * until unbind runs, and the fragment's fields are usable only between construction and unbind.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class GuardianBasicInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private GuardianBasicInfoFragment target;

  @UiThread
  public GuardianBasicInfoFragment_ViewBinding(GuardianBasicInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing from the layout or the view is not of the expected
    // type. A layout edit that drops or changes one of these views therefore fails when the view
    // is created, not later when the field is used. A field and its ID must change together.
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'deviceImg'", ImageView.class);
    target.itemList = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'itemList'", RecyclerView.class);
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
  @CallSuper
  public void unbind() {
    GuardianBasicInfoFragment target = this.target;
    // unbind can run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the fragment is null, so refreshInfo and setDeviceSearchInfo
    // must not be called again until the view is bound anew.
    target.deviceImg = null;
    target.itemList = null;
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
  }
}
