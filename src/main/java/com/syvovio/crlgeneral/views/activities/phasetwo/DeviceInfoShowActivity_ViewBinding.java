/*
 * Wires the device-info screen's views to its activity. The constructor looks up five required
 * views in the given root and stores them on the target. Clicks on the back and right buttons go
 * to the target's single onClick through debounced listeners. unbind reverses this once, clearing
 * the fields and both click listeners; a second call throws.
 */
package com.syvovio.crlgeneral.views.activities.phasetwo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class DeviceInfoShowActivity_ViewBinding implements Unbinder {
  private DeviceInfoShowActivity target;

  private View view7f08007d;

  private View view7f080227;

  /**
   * Uses the window's decor view as the root, so every view is searched in the whole activity
   * layout. The content view must already be set, or the required lookups throw.
   */
  public DeviceInfoShowActivity_ViewBinding(DeviceInfoShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceInfoShowActivity_ViewBinding(final DeviceInfoShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    // The raw view is kept in its own field so unbind can still remove its listener after the
    // target's fields are cleared.
    view7f08007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    view7f080227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    target.deviceInfo = Utils.findRequiredViewAsType(source, R.id.deviceInfo, "field 'deviceInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceInfoShowActivity target = this.target;
    // Because target is nulled right after this check, a repeated unbind throws here instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.deviceInfo = null;

    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
    view7f080227.setOnClickListener(null);
    view7f080227 = null;
  }
}
