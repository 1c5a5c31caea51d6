/*
 * Binds the title bar and fragment container of DeviceListForApplicationActivity from a root view
 * into the activity's fields. Taps on back_btn and right_btn are routed to onViewClicked through
 * debounced listeners. unbind later nulls those fields and removes both listeners, and it may be
 * called only once.
 */
package com.syvovio.crlgeneral.views.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class DeviceListForApplicationActivity_ViewBinding implements Unbinder {
  private DeviceListForApplicationActivity target;

  private View view7f08007d;

  private View view7f080227;

  public DeviceListForApplicationActivity_ViewBinding(DeviceListForApplicationActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceListForApplicationActivity_ViewBinding(final DeviceListForApplicationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view7f08007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    // right_btn is checked as a TextView, matching the activity's field type; a layout that makes
    // it another widget class fails this check.
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    view7f080227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    target.loadFragment = Utils.findRequiredViewAsType(source, R.id.load_fragment, "field 'loadFragment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceListForApplicationActivity target = this.target;
    // target doubles as the released flag: null means unbind already ran, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.loadFragment = null;

    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
    view7f080227.setOnClickListener(null);
    view7f080227 = null;
  }
}
