/*
 * Binds the views of GuardianDetailActivity by id into its fields and routes clicks on the back
 * button to its no-argument onViewClicked. Only the back button gets a listener, so only that view
 * is kept for unbind to detach. unbind may run only once; it nulls all eight activity fields and
 * then removes the listener.
 */
package com.syvovio.crlgeneral.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class GuardianDetailActivity_ViewBinding implements Unbinder {
  private GuardianDetailActivity target;

  private View backBtnView;

  /**
   * Searches the activity window's decor view, so the content layout must be set before this
   * constructor runs.
   */
  public GuardianDetailActivity_ViewBinding(GuardianDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * An id that is absent or bound to a view of another type makes the lookup throw, with the
   * quoted field name in the message; fields bound before that point stay set.
   */
  public GuardianDetailActivity_ViewBinding(final GuardianDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // The debounced listener ignores repeat taps until the main thread resets it, so finish is
    // reached once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    target.fragments = Utils.findRequiredViewAsType(source, R.id.fragments, "field 'fragments'", FrameLayout.class);
    target.pageOne = Utils.findRequiredViewAsType(source, R.id.page_one, "field 'pageOne'", RadioButton.class);
    target.bottomArea = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'bottomArea'", RadioGroup.class);
    target.basicInfo = Utils.findRequiredViewAsType(source, R.id.basic_info, "field 'basicInfo'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // The null check makes a second unbind call throw rather than run twice.
    GuardianDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.fragments = null;
    target.pageOne = null;
    target.bottomArea = null;
    target.basicInfo = null;

    // The listener captures the activity, so removing it lets the view drop its link back to the
    // activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
