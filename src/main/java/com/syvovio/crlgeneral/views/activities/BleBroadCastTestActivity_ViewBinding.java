/*
 * Binds the views of BleBroadCastTestActivity's layout to that activity's fields, and sends clicks
 * on the back, start and stop buttons to its onClick method. The one-argument constructor searches
 * from the activity window's decor view. The two-argument constructor works from any root view
 * that holds the same ids. unbind clears the activity's fields and removes the three click
 * listeners. After unbind the binding is spent, and a second call throws IllegalStateException.
 */
package com.syvovio.crlgeneral.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class BleBroadCastTestActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; that null is how a repeated unbind is
   * detected.
   */
  private BleBroadCastTestActivity target;

  /**
   * Only the three clickable views are kept, so unbind can remove their listeners; the other bound
   * views need no such cleanup.
   */
  private View backBtnView;

  private View startBroadcastView;

  private View stopBroadcastView;

  public BleBroadCastTestActivity_ViewBinding(BleBroadCastTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BleBroadCastTestActivity_ViewBinding(final BleBroadCastTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view; the description string is
    // used only in that error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    target.broadcastInfo = Utils.findRequiredViewAsType(source, R.id.broadcastInfo, "field 'broadcastInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_broadcast, "field 'startBroadcast' and method 'onClick'");
    target.startBroadcast = Utils.castView(view, R.id.start_broadcast, "field 'startBroadcast'", Button.class);
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_broadcast, "field 'stopBroadcast' and method 'onClick'");
    target.stopBroadcast = Utils.castView(view, R.id.stop_broadcast, "field 'stopBroadcast'", Button.class);
    stopBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radios = Utils.findRequiredViewAsType(source, R.id.radios, "field 'radios'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before the views are cleared, so the guard below
    // trips on any later call.
    BleBroadCastTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.broadcastInfo = null;
    target.startBroadcast = null;
    target.stopBroadcast = null;
    target.radios = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which keep a
    // reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    stopBroadcastView.setOnClickListener(null);
    stopBroadcastView = null;
  }
}
