/*
 * Connects PhaseMainTwoActivity's annotated fields and click handler to its views. The constructor
 * finds each id under the source view, casts it into the matching field, and gives the three
 * buttons debouncing click listeners that all call onClick. unbind reverses this and may be called
 * only once.
 */
package com.syvovio.crlgeneral.views.activities.phasetwo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class PhaseMainTwoActivity_ViewBinding implements Unbinder {
  private PhaseMainTwoActivity target;

  /**
   * The button views are kept so unbind can remove their listeners.
   */
  private View backBtnView;
  private View rightBtnView;
  private View refreshBtnView;

  @UiThread
  public PhaseMainTwoActivity_ViewBinding(PhaseMainTwoActivity target) {
    // When built from the activity itself, the window's decor view is the root used for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhaseMainTwoActivity_ViewBinding(final PhaseMainTwoActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on refresh starts one
    // fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'deviceImg'", ImageView.class);
    target.itemList = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'itemList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onClick'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", ImageView.class);
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PhaseMainTwoActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.deviceImg = null;
    target.itemList = null;
    target.refreshBtn = null;

    // Removing the listeners drops their references to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
  }
}
