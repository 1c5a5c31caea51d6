/*
 * Connects the configuration screen's widgets to a ConfigureActivity and routes their clicks to
 * it, using ButterKnife's Unbinder contract. The constructor looks up each widget by layout id in
 * a root view, stores it in the activity's matching field, and gives the clickable ones a
 * debouncing listener that calls the activity's single onViewClicked handler. unbind reverses
 * this: it nulls the activity's fields, detaches the listeners and drops its own references. It
 * must run at most once; a second call throws.
 */
package com.syvovio.crlgeneral.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class ConfigureActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind, which uses null here to detect a second
   * call.
   */
  private ConfigureActivity target;

  /**
   * Each ...View field keeps one clickable widget so unbind can remove its listener. Widgets bound
   * without a click handler have no such field, since unbind only clears their activity field.
   */
  private View backBtnView;
  private View apConfigureImgView;
  private View apConfigureAreaView;
  private View bluetoothConfigureImgView;
  private View bluetoothConfigureAreaView;
  private View fastConfigureImgView;
  private View fastConfigureAreaView;
  private View configureBtnView;
  private View gateConfigureImgView;
  private View gateConfigureAreaView;
  private View mobileConfigureImgView;
  private View mobileConfigureAreaView;
  private View deviceNetManageImgView;
  private View deviceNetManageAreaView;
  private View bleUpdateImgView;
  private View bleUpdateAreaView;
  private View unbindDoorSensorImgView;
  private View bleUnbindAreaView;
  private View statisticsImgView;
  private View statisticsAreaView;
  private View logImgView;
  private View logAreaView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set with
   * setContentView; otherwise the required lookups below fail.
   */
  public ConfigureActivity_ViewBinding(ConfigureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding is all-or-nothing per id: any missing id or wrong widget type stops the constructor
   * with an exception, leaving the remaining fields unset. The activity's fields are assigned
   * directly, so they cannot be private.
   */
  public ConfigureActivity_ViewBinding(final ConfigureActivity target, View source) {
    this.target = target;

    // Reused for each clickable widget, because it is needed both for the typed field and for
    // attaching the listener.
    View view;
    // The description string is only used in the error message when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    // Casts to the declared field type and fails if the layout holds another widget type under
    // this id.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // Every listener calls the same onViewClicked with the clicked view, so the activity tells
    // widgets apart by id. The debouncing base class drops repeat clicks that come in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only widgets are looked up and cast in one call and get no listener.
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.apConfigure = Utils.findRequiredViewAsType(source, R.id.ap_configure, "field 'apConfigure'", TextView.class);
    // Each option has a CheckBox and an enclosing RelativeLayout. Both are wired to the same
    // handler, so tapping either one reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ap_configure_img, "field 'apConfigureImg' and method 'onViewClicked'");
    target.apConfigureImg = Utils.castView(view, R.id.ap_configure_img, "field 'apConfigureImg'", CheckBox.class);
    apConfigureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_configure_area, "field 'apConfigureArea' and method 'onViewClicked'");
    target.apConfigureArea = Utils.castView(view, R.id.ap_configure_area, "field 'apConfigureArea'", RelativeLayout.class);
    apConfigureAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bluetoothConfigure = Utils.findRequiredViewAsType(source, R.id.bluetooth_configure, "field 'bluetoothConfigure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bluetooth_configure_img, "field 'bluetoothConfigureImg' and method 'onViewClicked'");
    target.bluetoothConfigureImg = Utils.castView(view, R.id.bluetooth_configure_img, "field 'bluetoothConfigureImg'", CheckBox.class);
    bluetoothConfigureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bluetooth_configure_area, "field 'bluetoothConfigureArea' and method 'onViewClicked'");
    target.bluetoothConfigureArea = Utils.castView(view, R.id.bluetooth_configure_area, "field 'bluetoothConfigureArea'", RelativeLayout.class);
    bluetoothConfigureAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fastConfigure = Utils.findRequiredViewAsType(source, R.id.fast_configure, "field 'fastConfigure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fast_configure_img, "field 'fastConfigureImg' and method 'onViewClicked'");
    target.fastConfigureImg = Utils.castView(view, R.id.fast_configure_img, "field 'fastConfigureImg'", CheckBox.class);
    fastConfigureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_configure_area, "field 'fastConfigureArea' and method 'onViewClicked'");
    target.fastConfigureArea = Utils.castView(view, R.id.fast_configure_area, "field 'fastConfigureArea'", RelativeLayout.class);
    fastConfigureAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button that acts on the selected option; it reports to the handler like the option rows.
    view = Utils.findRequiredView(source, R.id.configure_btn, "field 'configureBtn' and method 'onViewClicked'");
    target.configureBtn = Utils.castView(view, R.id.configure_btn, "field 'configureBtn'", Button.class);
    configureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound with no listener and without a View field, so unbind only nulls the activity field.
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    target.gateConfigure = Utils.findRequiredViewAsType(source, R.id.gate_configure, "field 'gateConfigure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gate_configure_img, "field 'gateConfigureImg' and method 'onViewClicked'");
    target.gateConfigureImg = Utils.castView(view, R.id.gate_configure_img, "field 'gateConfigureImg'", CheckBox.class);
    gateConfigureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gate_configure_area, "field 'gateConfigureArea' and method 'onViewClicked'");
    target.gateConfigureArea = Utils.castView(view, R.id.gate_configure_area, "field 'gateConfigureArea'", RelativeLayout.class);
    gateConfigureAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobileConfigure = Utils.findRequiredViewAsType(source, R.id.mobile_configure, "field 'mobileConfigure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mobile_configure_img, "field 'mobileConfigureImg' and method 'onViewClicked'");
    target.mobileConfigureImg = Utils.castView(view, R.id.mobile_configure_img, "field 'mobileConfigureImg'", CheckBox.class);
    mobileConfigureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_configure_area, "field 'mobileConfigureArea' and method 'onViewClicked'");
    target.mobileConfigureArea = Utils.castView(view, R.id.mobile_configure_area, "field 'mobileConfigureArea'", RelativeLayout.class);
    mobileConfigureAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceNetManage = Utils.findRequiredViewAsType(source, R.id.device_net_manage, "field 'deviceNetManage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_net_manage_img, "field 'deviceNetManageImg' and method 'onViewClicked'");
    target.deviceNetManageImg = Utils.castView(view, R.id.device_net_manage_img, "field 'deviceNetManageImg'", CheckBox.class);
    deviceNetManageImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_net_manage_area, "field 'deviceNetManageArea' and method 'onViewClicked'");
    target.deviceNetManageArea = Utils.castView(view, R.id.device_net_manage_area, "field 'deviceNetManageArea'", RelativeLayout.class);
    deviceNetManageAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bleUpdate = Utils.findRequiredViewAsType(source, R.id.ble_update, "field 'bleUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ble_update_img, "field 'bleUpdateImg' and method 'onViewClicked'");
    target.bleUpdateImg = Utils.castView(view, R.id.ble_update_img, "field 'bleUpdateImg'", CheckBox.class);
    bleUpdateImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ble_update_area, "field 'bleUpdateArea' and method 'onViewClicked'");
    target.bleUpdateArea = Utils.castView(view, R.id.ble_update_area, "field 'bleUpdateArea'", RelativeLayout.class);
    bleUpdateAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In this option the label, the CheckBox and the area ids follow different naming patterns.
    // The activity fields keep those same names, so a rename must update the lookup, the field and
    // unbind together.
    target.bleUnbind = Utils.findRequiredViewAsType(source, R.id.ble_unbind, "field 'bleUnbind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unbind_door_sensor_img, "field 'unbindDoorSensorImg' and method 'onViewClicked'");
    target.unbindDoorSensorImg = Utils.castView(view, R.id.unbind_door_sensor_img, "field 'unbindDoorSensorImg'", CheckBox.class);
    unbindDoorSensorImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ble_unbind_area, "field 'bleUnbindArea' and method 'onViewClicked'");
    target.bleUnbindArea = Utils.castView(view, R.id.ble_unbind_area, "field 'bleUnbindArea'", RelativeLayout.class);
    bleUnbindAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistics_img, "field 'statisticsImg' and method 'onViewClicked'");
    target.statisticsImg = Utils.castView(view, R.id.statistics_img, "field 'statisticsImg'", CheckBox.class);
    statisticsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is camel case, unlike the snake-case ids above; the field name copies it.
    view = Utils.findRequiredView(source, R.id.statisticsArea, "field 'statisticsArea' and method 'onViewClicked'");
    target.statisticsArea = Utils.castView(view, R.id.statisticsArea, "field 'statisticsArea'", RelativeLayout.class);
    statisticsAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_img, "field 'logImg' and method 'onViewClicked'");
    target.logImg = Utils.castView(view, R.id.log_img, "field 'logImg'", CheckBox.class);
    logImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last binding; with it all widgets are wired before the constructor returns.
    view = Utils.findRequiredView(source, R.id.logArea, "field 'logArea' and method 'onViewClicked'");
    target.logArea = Utils.castView(view, R.id.logArea, "field 'logArea'", RelativeLayout.class);
    logAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once, when the activity's views are no longer in use, such as when it is being destroyed.
   */
  @Override
  public void unbind() {
    ConfigureActivity target = this.target;
    // A second call finds target already null and throws instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding keeps no reference to the activity even if a
    // later step throws.
    this.target = null;

    // After this the activity's widget fields are null, so its code must not touch them once
    // unbind has run.
    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.apConfigure = null;
    target.apConfigureImg = null;
    target.apConfigureArea = null;
    target.bluetoothConfigure = null;
    target.bluetoothConfigureImg = null;
    target.bluetoothConfigureArea = null;
    target.fastConfigure = null;
    target.fastConfigureImg = null;
    target.fastConfigureArea = null;
    target.configureBtn = null;
    target.holeBack = null;
    target.gateConfigure = null;
    target.gateConfigureImg = null;
    target.gateConfigureArea = null;
    target.mobileConfigure = null;
    target.mobileConfigureImg = null;
    target.mobileConfigureArea = null;
    target.deviceNetManage = null;
    target.deviceNetManageImg = null;
    target.deviceNetManageArea = null;
    target.bleUpdate = null;
    target.bleUpdateImg = null;
    target.bleUpdateArea = null;
    target.bleUnbind = null;
    target.unbindDoorSensorImg = null;
    target.bleUnbindArea = null;
    target.statisticsImg = null;
    target.statisticsArea = null;
    target.logImg = null;
    target.logArea = null;

    // Each anonymous listener holds the final target parameter, so removing it from the view
    // breaks that view-to-activity link. Then the stored view is dropped too.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    apConfigureImgView.setOnClickListener(null);
    apConfigureImgView = null;
    apConfigureAreaView.setOnClickListener(null);
    apConfigureAreaView = null;
    bluetoothConfigureImgView.setOnClickListener(null);
    bluetoothConfigureImgView = null;
    bluetoothConfigureAreaView.setOnClickListener(null);
    bluetoothConfigureAreaView = null;
    fastConfigureImgView.setOnClickListener(null);
    fastConfigureImgView = null;
    fastConfigureAreaView.setOnClickListener(null);
    fastConfigureAreaView = null;
    configureBtnView.setOnClickListener(null);
    configureBtnView = null;
    gateConfigureImgView.setOnClickListener(null);
    gateConfigureImgView = null;
    gateConfigureAreaView.setOnClickListener(null);
    gateConfigureAreaView = null;
    mobileConfigureImgView.setOnClickListener(null);
    mobileConfigureImgView = null;
    mobileConfigureAreaView.setOnClickListener(null);
    mobileConfigureAreaView = null;
    deviceNetManageImgView.setOnClickListener(null);
    deviceNetManageImgView = null;
    deviceNetManageAreaView.setOnClickListener(null);
    deviceNetManageAreaView = null;
    bleUpdateImgView.setOnClickListener(null);
    bleUpdateImgView = null;
    bleUpdateAreaView.setOnClickListener(null);
    bleUpdateAreaView = null;
    unbindDoorSensorImgView.setOnClickListener(null);
    unbindDoorSensorImgView = null;
    bleUnbindAreaView.setOnClickListener(null);
    bleUnbindAreaView = null;
    statisticsImgView.setOnClickListener(null);
    statisticsImgView = null;
    statisticsAreaView.setOnClickListener(null);
    statisticsAreaView = null;
    logImgView.setOnClickListener(null);
    logImgView = null;
    // Same pattern for the last clickable widget; the set of fields cleared here must match what
    // the constructor bound.
    logAreaView.setOnClickListener(null);
    logAreaView = null;
  }
}
