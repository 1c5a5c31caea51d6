/*
 * Connects AppSettingActivity's annotated fields and click handlers to views in its layout, and
 * later undoes that. The constructor looks up each id under the source view, casts it to the
 * field's type and assigns it straight into the target. Five of those views also get a click
 * listener that forwards to onViewClicked or onClick, and their references are kept so unbind can
 * detach the listeners. unbind clears the target's fields and may run only once per instance.
 */
package com.syvovio.crlgeneral.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AppSettingActivity target;

  /**
   * Each ...ClickView field keeps the view whose listener was set. unbind nulls the target's own
   * field first, and the listener still has to be removed afterwards.
   */
  private View backBtnClickView;
  private View loginOutClickView;
  private View autoLoginSwitchClickView;
  private View bleFilterAreaClickView;
  private View bleBroadcastClickView;

  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnClickView = view;
    // The debouncing listener ignores further clicks until the main thread's next pass, so a rapid
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", Button.class);
    loginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.connectWay = Utils.findRequiredViewAsType(source, R.id.connect_way, "field 'connectWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auto_login_switch, "field 'autoLoginSwitch' and method 'onViewClicked'");
    target.autoLoginSwitch = Utils.castView(view, R.id.auto_login_switch, "field 'autoLoginSwitch'", ImageView.class);
    autoLoginSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.connectWayArea = Utils.findRequiredViewAsType(source, R.id.connect_way_area, "field 'connectWayArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ble_filter_area, "field 'bleFilterArea' and method 'onViewClicked'");
    target.bleFilterArea = Utils.castView(view, R.id.ble_filter_area, "field 'bleFilterArea'", LinearLayout.class);
    bleFilterAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bleFilterName = Utils.findRequiredViewAsType(source, R.id.ble_filter_name, "field 'bleFilterName'", TextView.class);
    target.bleFilterIcon = Utils.findRequiredViewAsType(source, R.id.ble_filter_icon, "field 'bleFilterIcon'", ImageView.class);
    // This view is wired to the no-argument onClick, not onViewClicked, so its clicks never pass
    // through the switch on view ids.
    view = Utils.findRequiredView(source, R.id.bleBroadcast, "field 'bleBroadcast' and method 'onClick'");
    target.bleBroadcast = Utils.castView(view, R.id.bleBroadcast, "field 'bleBroadcast'", LinearLayout.class);
    bleBroadcastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise find every field already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.loginOut = null;
    target.connectWay = null;
    target.autoLoginSwitch = null;
    target.connectWayArea = null;
    target.bleFilterArea = null;
    target.bleFilterName = null;
    target.bleFilterIcon = null;
    target.bleBroadcast = null;

    // Listeners are removed so the views no longer hold anonymous classes that capture the
    // activity.
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
    loginOutClickView.setOnClickListener(null);
    loginOutClickView = null;
    autoLoginSwitchClickView.setOnClickListener(null);
    autoLoginSwitchClickView = null;
    bleFilterAreaClickView.setOnClickListener(null);
    bleFilterAreaClickView = null;
    bleBroadcastClickView.setOnClickListener(null);
    bleBroadcastClickView = null;
  }
}
