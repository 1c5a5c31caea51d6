/*
 * Attaches the WiFi configuration activity's views to its fields, and sends clicks on the back and
 * start-configure buttons to the activity's onViewClicked. The constructor finds each view by id
 * inside the given root view, keeps the two clickable views, and sets their click listeners.
 * unbind undoes all of this and can only run once.
 */
package com.syvovio.crlgeneral.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class ConfigureWiFiActivity_ViewBinding implements Unbinder {
  private ConfigureWiFiActivity target;

  /**
   * Kept so that unbind can remove the back button's click listener.
   */
  private View view7f08007d;

  /**
   * Kept so that unbind can remove the start-configure button's click listener.
   */
  private View view7f08028a;

  public ConfigureWiFiActivity_ViewBinding(ConfigureWiFiActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ConfigureWiFiActivity_ViewBinding(final ConfigureWiFiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view7f08007d = view;
    // DebouncingOnClickListener calls doClick for each click it lets through, and doClick passes
    // the clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.wifiList = Utils.findRequiredViewAsType(source, R.id.wifi_list, "field 'wifiList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start_configure, "field 'startConfigure' and method 'onViewClicked'");
    target.startConfigure = Utils.castView(view, R.id.start_configure, "field 'startConfigure'", Button.class);
    view7f08028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ConfigureWiFiActivity target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.wifiList = null;
    target.startConfigure = null;

    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
    view7f08028a.setOnClickListener(null);
    view7f08028a = null;
  }
}
