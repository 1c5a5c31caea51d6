/*
 * Wires ConfigureNetworkActivity's layout to its fields and makes six views clickable: back, a
 * CheckBox and a RelativeLayout for Bluetooth, the same pair for mobile, and the configure Button.
 * Each clickable view is also kept privately, so its listener can still be reached after the
 * activity field is nulled. The other views are found and type-checked once, with no listener.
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

/**
 * Binds the views of ConfigureNetworkActivity (activity_configure_network) and sends the
 * clicks of its @OnClick ids to onViewClicked. unbind() reverses both and may run only once.
 */
public class ConfigureNetworkActivity_ViewBinding implements Unbinder {
  private ConfigureNetworkActivity target;

  private View backBtnView;

  private View bluetoothConfigureImgView;

  private View bluetoothConfigureAreaView;

  private View mobileConfigureImgView;

  private View mobileConfigureAreaView;

  private View configureBtnView;

  public ConfigureNetworkActivity_ViewBinding(ConfigureNetworkActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ConfigureNetworkActivity_ViewBinding(final ConfigureNetworkActivity target, View source) {
    // Each listener below captures this final target, so the views keep the activity reachable
    // until unbind.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    // rightBtn is a TextView here, while the 4G screen casts the same id to ImageButton; castView
    // throws if the layout supplies a different type.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.bluetoothConfigure = Utils.findRequiredViewAsType(source, R.id.bluetooth_configure, "field 'bluetoothConfigure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bluetooth_configure_img, "field 'bluetoothConfigureImg' and method 'onViewClicked'");
    // A CheckBox toggles its checked state before its click listener runs, so onViewClicked
    // already sees the new state.
    target.bluetoothConfigureImg = Utils.castView(view, R.id.bluetooth_configure_img, "field 'bluetoothConfigureImg'", CheckBox.class);
    bluetoothConfigureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bluetooth_configure_area, "field 'bluetoothConfigureArea' and method 'onViewClicked'");
    // The RelativeLayout forwards to the same handler, so v is either the CheckBox or the layout,
    // depending on which one takes the tap.
    target.bluetoothConfigureArea = Utils.castView(view, R.id.bluetooth_configure_area, "field 'bluetoothConfigureArea'", RelativeLayout.class);
    bluetoothConfigureAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mobileConfigure = Utils.findRequiredViewAsType(source, R.id.mobile_configure, "field 'mobileConfigure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mobile_configure_img, "field 'mobileConfigureImg' and method 'onViewClicked'");
    target.mobileConfigureImg = Utils.castView(view, R.id.mobile_configure_img, "field 'mobileConfigureImg'", CheckBox.class);
    mobileConfigureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_configure_area, "field 'mobileConfigureArea' and method 'onViewClicked'");
    target.mobileConfigureArea = Utils.castView(view, R.id.mobile_configure_area, "field 'mobileConfigureArea'", RelativeLayout.class);
    mobileConfigureAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.configure_btn, "field 'configureBtn' and method 'onViewClicked'");
    target.configureBtn = Utils.castView(view, R.id.configure_btn, "field 'configureBtn'", Button.class);
    configureBtnView = view;
    // All six listeners share the same debouncing gate, so a fast second tap on any of them is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfigureNetworkActivity target = this.target;
    // A second unbind throws here, because the first one already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the views of the layout.
    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.bluetoothConfigure = null;
    target.bluetoothConfigureImg = null;
    target.bluetoothConfigureArea = null;
    target.mobileConfigure = null;
    target.mobileConfigureImg = null;
    target.mobileConfigureArea = null;
    target.configureBtn = null;
    target.holeBack = null;

    // Detaching the listeners stops the views from holding the activity through the captured
    // target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    bluetoothConfigureImgView.setOnClickListener(null);
    bluetoothConfigureImgView = null;
    bluetoothConfigureAreaView.setOnClickListener(null);
    bluetoothConfigureAreaView = null;
    mobileConfigureImgView.setOnClickListener(null);
    mobileConfigureImgView = null;
    mobileConfigureAreaView.setOnClickListener(null);
    mobileConfigureAreaView = null;
    configureBtnView.setOnClickListener(null);
    configureBtnView = null;
  }
}
