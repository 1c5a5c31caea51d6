/*
 * Binds the views of a BleUpgradeActivity from a root view into the activity's fields, and routes
 * clicks on four of them to the activity's onViewClicked. The constructor looks up each view by
 * id, casts it to the field's type and stores it on the target. It also keeps its own reference to
 * each clickable view. unbind() later uses those references to clear the fields and listeners, and
 * it may run only once per binding.
 */
package com.syvovio.crlgeneral.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class BleUpgradeActivity_ViewBinding implements Unbinder {
  private BleUpgradeActivity target;

  private View view7f08007d;

  private View view7f08013d;

  private View view7f0800d1;

  private View view7f0802db;

  public BleUpgradeActivity_ViewBinding(BleUpgradeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public BleUpgradeActivity_ViewBinding(final BleUpgradeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception text if the back_btn view is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    // Keeps a separate reference to the clickable view so unbind can remove its listener after the
    // target's fields are set to null.
    view7f08007d = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap calls onViewClicked at
    // most once; the other three buttons are wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    target.filePath = Utils.findRequiredViewAsType(source, R.id.file_path, "field 'filePath'", TextView.class);
    view = Utils.findRequiredView(source, R.id.file_browser, "field 'fileBrowser' and method 'onViewClicked'");
    target.fileBrowser = Utils.castView(view, R.id.file_browser, "field 'fileBrowser'", Button.class);
    view7f08013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bleList = Utils.findRequiredViewAsType(source, R.id.ble_list, "field 'bleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.connect, "field 'connect' and method 'onViewClicked'");
    target.connect = Utils.castView(view, R.id.connect, "field 'connect'", Button.class);
    view7f0800d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade, "field 'upgrade' and method 'onViewClicked'");
    target.upgrade = Utils.castView(view, R.id.upgrade, "field 'upgrade'", Button.class);
    view7f0802db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BleUpgradeActivity target = this.target;
    // A second call to unbind finds target already null and throws instead of touching the nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.filePath = null;
    target.fileBrowser = null;
    target.bleList = null;
    target.connect = null;
    target.upgrade = null;

    // Listeners are detached through the stored views, because the target's fields were cleared
    // just above.
    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
    view7f08013d.setOnClickListener(null);
    view7f08013d = null;
    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;
    view7f0802db.setOnClickListener(null);
    view7f0802db = null;
  }
}
