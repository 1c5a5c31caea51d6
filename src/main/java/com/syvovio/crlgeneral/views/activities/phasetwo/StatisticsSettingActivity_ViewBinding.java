/*
 * Connects StatisticsSettingActivity's three bound fields to views found under a root view. Clicks
 * on back_btn go through a debouncing listener to target.onClick. The one-argument constructor
 * uses the window's decor view as that root. unbind nulls the fields and detaches the listener,
 * and a second call throws IllegalStateException.
 */
package com.syvovio.crlgeneral.views.activities.phasetwo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

/**
 * Binds the views of StatisticsSettingActivity and sends clicks on the back button to its onClick.
 */
public class StatisticsSettingActivity_ViewBinding implements Unbinder {
  private StatisticsSettingActivity target;

  /**
   * Holds the back button so unbind can remove its click listener after the target's field has
   * been cleared.
   */
  private View view7f08007d;

  public StatisticsSettingActivity_ViewBinding(StatisticsSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatisticsSettingActivity_ViewBinding(final StatisticsSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view7f08007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.statisticsList = Utils.findRequiredViewAsType(source, R.id.statistics_list, "field 'statisticsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatisticsSettingActivity target = this.target;
    // Clearing target first marks the binding as used, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.statisticsList = null;

    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
  }
}
