/*
 * Looks up each widget of DeviceDetailNewActivity inside a root view, stores it in the activity's
 * fields, and attaches click listeners that all forward to the activity's one onViewClicked
 * handler. The constructor must run before the activity touches any of these fields. unbind undoes
 * the work: it nulls the activity's fields and detaches every listener it set. The activity
 * reference and the clickable views are kept in this object so unbind can reach them later.
 */
package com.syvovio.crlgeneral.views.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class DeviceDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is what marks the bindings as already released.
   */
  private DeviceDetailNewActivity target;

  /**
   * Each of these View fields holds one clickable widget so unbind can remove its listener;
   * widgets that get no listener are not kept here.
   */
  private View view7f08007d;

  private View view7f080227;

  private View view7f080165;

  private View view7f08029b;

  private View view7f0800b6;

  private View view7f08001a;

  private View view7f080112;

  public DeviceDetailNewActivity_ViewBinding(DeviceDetailNewActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailNewActivity_ViewBinding(final DeviceDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source and uses the quoted text to name the
    // field and method in the error. castView then checks the widget class, so a layout that turns
    // back_btn into another widget type fails here rather than later.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view7f08007d = view;
    // Every debounced listener passes the tapped view to the same onViewClicked, so the activity
    // tells the buttons apart by view id; rapid repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click method use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no reference here.
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    view7f080227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hole_back, "field 'holeBack' and method 'onViewClicked'");
    target.holeBack = Utils.castView(view, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    view7f080165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.device_icon, "field 'deviceIcon'", ImageView.class);
    target.fragmentArea = Utils.findRequiredViewAsType(source, R.id.fragment_area, "field 'fragmentArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.system_page, "field 'systemPage' and method 'onViewClicked'");
    target.systemPage = Utils.castView(view, R.id.system_page, "field 'systemPage'", RadioButton.class);
    view7f08029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.can_page, "field 'canPage' and method 'onViewClicked'");
    target.canPage = Utils.castView(view, R.id.can_page, "field 'canPage'", RadioButton.class);
    view7f0800b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rs422_page, "field 'Rs422Page' and method 'onViewClicked'");
    target.Rs422Page = Utils.castView(view, R.id.Rs422_page, "field 'Rs422Page'", RadioButton.class);
    view7f08001a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.door_page, "field 'doorPage' and method 'onViewClicked'");
    target.doorPage = Utils.castView(view, R.id.door_page, "field 'doorPage'", RadioButton.class);
    view7f080112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group is only stored; its radio buttons already got their own listeners above.
    target.allMenus = Utils.findRequiredViewAsType(source, R.id.all_menus, "field 'allMenus'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    DeviceDetailNewActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.deviceIcon = null;
    target.fragmentArea = null;
    target.systemPage = null;
    target.canPage = null;
    target.Rs422Page = null;
    target.doorPage = null;
    target.allMenus = null;

    // Listeners are removed from the saved views so the released widgets no longer call back into
    // the released activity.
    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
    view7f080227.setOnClickListener(null);
    view7f080227 = null;
    view7f080165.setOnClickListener(null);
    view7f080165 = null;
    view7f08029b.setOnClickListener(null);
    view7f08029b = null;
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f08001a.setOnClickListener(null);
    view7f08001a = null;
    view7f080112.setOnClickListener(null);
    view7f080112 = null;
  }
}
