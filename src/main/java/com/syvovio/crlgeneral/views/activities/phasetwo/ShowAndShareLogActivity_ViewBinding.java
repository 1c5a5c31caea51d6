/*
 * Connects the activity's annotated fields to views in a layout and routes clicks on four of them
 * to the activity's onClick. The constructor finds each view by id, casts it to the field's type
 * and stores it in the target. Clickable views are also kept in the hex-named fields so unbind can
 * detach their listeners. unbind clears the target's fields and those listeners, and may run only
 * once.
 */
package com.syvovio.crlgeneral.views.activities.phasetwo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class ShowAndShareLogActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which marks the bindings as cleared.
   */
  private ShowAndShareLogActivity target;

  private View view7f08007d;

  private View view7f080156;

  private View view7f080154;

  private View view7f080260;

  /**
   * Searches from the window's decor view, so the layout must already be set, as the activity's
   * onCreate does before binding.
   */
  public ShowAndShareLogActivity_ViewBinding(ShowAndShareLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowAndShareLogActivity_ViewBinding(final ShowAndShareLogActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as plain Views so one reference can be cast into the field and
    // kept for listener removal; the description string appears in the error if the id is missing
    // or the type does not match.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view7f08007d = view;
    // The debouncing listener ignores clicks that arrive before a pending one is handled, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    target.logInfo = Utils.findRequiredViewAsType(source, R.id.logInfo, "field 'logInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getLogs, "field 'getLogs' and method 'onClick'");
    target.getLogs = Utils.castView(view, R.id.getLogs, "field 'getLogs'", Button.class);
    view7f080156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.generateFile, "field 'generateFile' and method 'onClick'");
    target.generateFile = Utils.castView(view, R.id.generateFile, "field 'generateFile'", Button.class);
    view7f080154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareByEmail, "field 'shareByEmail' and method 'onClick'");
    target.shareByEmail = Utils.castView(view, R.id.shareByEmail, "field 'shareByEmail'", Button.class);
    view7f080260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShowAndShareLogActivity target = this.target;
    // A second call throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.logInfo = null;
    target.getLogs = null;
    target.generateFile = null;
    target.shareByEmail = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity.
    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
    view7f080156.setOnClickListener(null);
    view7f080156 = null;
    view7f080154.setOnClickListener(null);
    view7f080154 = null;
    view7f080260.setOnClickListener(null);
    view7f080260 = null;
  }
}
