/*
 * Looks up each view of a network-choice screen by resource id, stores it in a field on the
 * activity, and sends clicks from the interactive ones to the activity's single onViewClicked
 * handler. The constructor does all the binding at once. Views that receive a click listener are
 * also kept in this object's own fields. unbind later uses those fields to detach the listeners
 * and to clear the activity's fields. The bindings are meant to be made once and released once, in
 * that order.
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
 * Acts as the Unbinder for the activity. Holding this object is how the caller later releases
 * every view reference taken during binding.
 */
public class ChangeDeviceNetworkActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value therefore means the bindings were
   * already released, and unbind checks for exactly that.
   */
  private ChangeDeviceNetworkActivity target;

  /**
   * Each of the View fields below holds a view that got a click listener, so unbind can reach it
   * to remove the listener. Views that are bound only as fields, such as middleTitle or holeBack,
   * have no entry here because there is nothing to detach.
   */
  private View backBtnView;

  private View mobileConfigureImgView;

  private View mobileConfigureAreaView;

  private View wifiConfigureImgView;

  private View wifiConfigureAreaView;

  private View ethernetConfigureImgView;

  private View ethernetConfigureAreaView;

  private View configureBtnView;

  private View configureBtnByBleView;

  private View wifiAndCellConfigureView;

  private View wifiAndCellImgView;

  private View ethAndCellImgView;

  private View ethAndCellAreaView;

  private View wifiAndEthImgView;

  private View wifiAndEthAreaView;

  private View ethAndWifiImgView;

  private View ethAndWifiAreaView;

  /**
   * Binds against the activity's window decor view, which is the root of its whole layout. For
   * this to work, the content view must already be set when this runs; otherwise the required
   * lookups below find nothing.
   */
  public ChangeDeviceNetworkActivity_ViewBinding(ChangeDeviceNetworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The second parameter lets the caller search a root other than the activity's window. Every
   * lookup below is scoped to that root.
   */
  public ChangeDeviceNetworkActivity_ViewBinding(final ChangeDeviceNetworkActivity target,
      View source) {
    this.target = target;

    // One local variable is reused for each clickable view. It carries the found view from the
    // lookup to the cast, the stored field and the listener before being overwritten by the next
    // lookup.
    View view;
    // findRequiredView fails with an exception if the id is absent under source. The description
    // string names both the field and the handler method, so that failure message points at what
    // was expected.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap reaches onViewClicked once. Every listener in this
    // constructor forwards to the same handler, which gets the clicked view as its only way to
    // tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are looked up and type-checked in one call and get no listener. For that
    // reason they have no matching View field and are not touched in the listener cleanup of
    // unbind.
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    target.mobileConfigure = Utils.findRequiredViewAsType(source, R.id.mobile_configure, "field 'mobileConfigure'", TextView.class);
    // Each transport option is bound as a label, a CheckBox and a surrounding RelativeLayout. Both
    // the CheckBox and the area report clicks to the same handler, so a tap on the box or anywhere
    // on its row reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.mobile_configure_img, "field 'mobileConfigureImg' and method 'onViewClicked'");
    target.mobileConfigureImg = Utils.castView(view, R.id.mobile_configure_img, "field 'mobileConfigureImg'", CheckBox.class);
    mobileConfigureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The area is cast to RelativeLayout. A layout change that makes this view another type makes
    // castView throw here, during binding, instead of failing later in the activity.
    view = Utils.findRequiredView(source, R.id.mobile_configure_area, "field 'mobileConfigureArea' and method 'onViewClicked'");
    target.mobileConfigureArea = Utils.castView(view, R.id.mobile_configure_area, "field 'mobileConfigureArea'", RelativeLayout.class);
    mobileConfigureAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wifiConfigure = Utils.findRequiredViewAsType(source, R.id.wifi_configure, "field 'wifiConfigure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wifi_configure_img, "field 'wifiConfigureImg' and method 'onViewClicked'");
    target.wifiConfigureImg = Utils.castView(view, R.id.wifi_configure_img, "field 'wifiConfigureImg'", CheckBox.class);
    wifiConfigureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_configure_area, "field 'wifiConfigureArea' and method 'onViewClicked'");
    target.wifiConfigureArea = Utils.castView(view, R.id.wifi_configure_area, "field 'wifiConfigureArea'", RelativeLayout.class);
    wifiConfigureAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ethernetConfigure = Utils.findRequiredViewAsType(source, R.id.ethernet_configure, "field 'ethernetConfigure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ethernet_configure_img, "field 'ethernetConfigureImg' and method 'onViewClicked'");
    target.ethernetConfigureImg = Utils.castView(view, R.id.ethernet_configure_img, "field 'ethernetConfigureImg'", CheckBox.class);
    ethernetConfigureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ethernet_configure_area, "field 'ethernetConfigureArea' and method 'onViewClicked'");
    target.ethernetConfigureArea = Utils.castView(view, R.id.ethernet_configure_area, "field 'ethernetConfigureArea'", RelativeLayout.class);
    ethernetConfigureAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two Button views are bound the same way as the option rows. The only thing that
    // separates a click on one from a click on the other is the id of the view passed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.configure_btn, "field 'configureBtn' and method 'onViewClicked'");
    target.configureBtn = Utils.castView(view, R.id.configure_btn, "field 'configureBtn'", Button.class);
    configureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The second action button, bound the same way as the first.
    view = Utils.findRequiredView(source, R.id.configure_btn_by_ble, "field 'configureBtnByBle' and method 'onViewClicked'");
    target.configureBtnByBle = Utils.castView(view, R.id.configure_btn_by_ble, "field 'configureBtnByBle'", Button.class);
    configureBtnByBleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // In this group the label TextView gets a click listener. The area bound a few lines below is
    // stored as a field only, with no handler.
    view = Utils.findRequiredView(source, R.id.wifi_and_cell_configure, "field 'wifiAndCellConfigure' and method 'onViewClicked'");
    target.wifiAndCellConfigure = Utils.castView(view, R.id.wifi_and_cell_configure, "field 'wifiAndCellConfigure'", TextView.class);
    wifiAndCellConfigureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_and_cell_img, "field 'wifiAndCellImg' and method 'onViewClicked'");
    target.wifiAndCellImg = Utils.castView(view, R.id.wifi_and_cell_img, "field 'wifiAndCellImg'", CheckBox.class);
    wifiAndCellImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound with findRequiredViewAsType only. Clicks on this RelativeLayout are therefore not
    // forwarded to the activity by this binding, and unbind has no listener to remove for it.
    target.wifiAndCellArea = Utils.findRequiredViewAsType(source, R.id.wifi_and_cell_area, "field 'wifiAndCellArea'", RelativeLayout.class);
    // From here on, the remaining groups return to the pattern of a plain label plus a clickable
    // CheckBox and a clickable area.
    target.ethAndCellConfigure = Utils.findRequiredViewAsType(source, R.id.eth_and_cell_configure, "field 'ethAndCellConfigure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.eth_and_cell_img, "field 'ethAndCellImg' and method 'onViewClicked'");
    target.ethAndCellImg = Utils.castView(view, R.id.eth_and_cell_img, "field 'ethAndCellImg'", CheckBox.class);
    ethAndCellImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eth_and_cell_area, "field 'ethAndCellArea' and method 'onViewClicked'");
    target.ethAndCellArea = Utils.castView(view, R.id.eth_and_cell_area, "field 'ethAndCellArea'", RelativeLayout.class);
    ethAndCellAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wifiAndEthConfigure = Utils.findRequiredViewAsType(source, R.id.wifi_and_eth_configure, "field 'wifiAndEthConfigure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wifi_and_eth_img, "field 'wifiAndEthImg' and method 'onViewClicked'");
    target.wifiAndEthImg = Utils.castView(view, R.id.wifi_and_eth_img, "field 'wifiAndEthImg'", CheckBox.class);
    wifiAndEthImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_and_eth_area, "field 'wifiAndEthArea' and method 'onViewClicked'");
    target.wifiAndEthArea = Utils.castView(view, R.id.wifi_and_eth_area, "field 'wifiAndEthArea'", RelativeLayout.class);
    wifiAndEthAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last option group is bound like the previous two. Its label stays a plain field, and
    // both its CheckBox and its area are forwarded to onViewClicked.
    target.ethAndWifiConfigure = Utils.findRequiredViewAsType(source, R.id.eth_and_wifi_configure, "field 'ethAndWifiConfigure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.eth_and_wifi_img, "field 'ethAndWifiImg' and method 'onViewClicked'");
    target.ethAndWifiImg = Utils.castView(view, R.id.eth_and_wifi_img, "field 'ethAndWifiImg'", CheckBox.class);
    ethAndWifiImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eth_and_wifi_area, "field 'ethAndWifiArea' and method 'onViewClicked'");
    target.ethAndWifiArea = Utils.castView(view, R.id.eth_and_wifi_area, "field 'ethAndWifiArea'", RelativeLayout.class);
    ethAndWifiAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up. It must run at most once per instance, typically
   * when the activity's views go away.
   */
  @Override
  public void unbind() {
    ChangeDeviceNetworkActivity target = this.target;
    // A second call finds target already null and throws at once. Without this check, it would go
    // on to call setOnClickListener on View fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, while the local copy is used for the rest of the
    // method. This marks the instance as released even if a later step throws.
    this.target = null;

    // Every field the constructor assigned on the activity is set back to null here. After unbind,
    // activity code must not read these view fields without checking for null.
    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.mobileConfigure = null;
    target.mobileConfigureImg = null;
    target.mobileConfigureArea = null;
    target.wifiConfigure = null;
    target.wifiConfigureImg = null;
    target.wifiConfigureArea = null;
    target.ethernetConfigure = null;
    target.ethernetConfigureImg = null;
    target.ethernetConfigureArea = null;
    target.configureBtn = null;
    target.configureBtnByBle = null;
    target.wifiAndCellConfigure = null;
    target.wifiAndCellImg = null;
    target.wifiAndCellArea = null;
    target.ethAndCellConfigure = null;
    target.ethAndCellImg = null;
    target.ethAndCellArea = null;
    target.wifiAndEthConfigure = null;
    target.wifiAndEthImg = null;
    target.wifiAndEthArea = null;
    target.ethAndWifiConfigure = null;
    target.ethAndWifiImg = null;
    target.ethAndWifiArea = null;

    // Each listener is removed before its View field is dropped. Otherwise the anonymous listener,
    // which holds the activity, would stay attached to a view that can outlive it.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    mobileConfigureImgView.setOnClickListener(null);
    mobileConfigureImgView = null;
    mobileConfigureAreaView.setOnClickListener(null);
    mobileConfigureAreaView = null;
    wifiConfigureImgView.setOnClickListener(null);
    wifiConfigureImgView = null;
    wifiConfigureAreaView.setOnClickListener(null);
    wifiConfigureAreaView = null;
    ethernetConfigureImgView.setOnClickListener(null);
    ethernetConfigureImgView = null;
    ethernetConfigureAreaView.setOnClickListener(null);
    ethernetConfigureAreaView = null;
    configureBtnView.setOnClickListener(null);
    configureBtnView = null;
    configureBtnByBleView.setOnClickListener(null);
    configureBtnByBleView = null;
    wifiAndCellConfigureView.setOnClickListener(null);
    wifiAndCellConfigureView = null;
    wifiAndCellImgView.setOnClickListener(null);
    wifiAndCellImgView = null;
    ethAndCellImgView.setOnClickListener(null);
    ethAndCellImgView = null;
    ethAndCellAreaView.setOnClickListener(null);
    ethAndCellAreaView = null;
    wifiAndEthImgView.setOnClickListener(null);
    wifiAndEthImgView = null;
    wifiAndEthAreaView.setOnClickListener(null);
    wifiAndEthAreaView = null;
    ethAndWifiImgView.setOnClickListener(null);
    ethAndWifiImgView = null;
    // The last of the clickable views is detached. After this call the binding holds no reference
    // to the activity or to any view.
    ethAndWifiAreaView.setOnClickListener(null);
    ethAndWifiAreaView = null;
  }
}
