/*
 * Connects LogActivity's annotated fields and click handlers to views found under a root view, and
 * undoes that on unbind. The constructor looks up each view by id and casts it to the field's
 * type. For each clickable view it also stores the view and installs a debouncing listener that
 * calls the matching activity method. unbind nulls the fields, removes the listeners and can run
 * only once.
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

public class LogActivity_ViewBinding implements Unbinder {
  private LogActivity target;

  private View view2131230924;

  private View view2131230845;

  private View view2131231061;

  private View view2131230917;

  private View view2131231329;

  public LogActivity_ViewBinding(LogActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LogActivity_ViewBinding(final LogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw if a view is missing or of another class, so every id
    // here must exist in the layout with a matching type.
    target.serviceInfoList = Utils.findRequiredViewAsType(source, R.id.service_info_list, "field 'serviceInfoList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.configure_btn, "field 'configureBtn' and method 'onViewClicked'");
    target.configureBtn = Utils.castView(view, R.id.configure_btn, "field 'configureBtn'", Button.class);
    // The clickable view is kept in a field so unbind can remove its listener later.
    view2131230924 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewBackClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBackClicked();
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onClearClicked'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", Button.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", Button.class);
    view2131231329 = view;
    // Share and generate both call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.generateFile_btn, "field 'generateFileBtn' and method 'onClick'");
    target.generateFileBtn = Utils.castView(view, R.id.generateFile_btn, "field 'generateFileBtn'", Button.class);
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogActivity target = this.target;
    // Clearing target first makes a second call throw IllegalStateException instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceInfoList = null;
    target.configureBtn = null;
    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.clearBtn = null;
    target.shareBtn = null;
    target.generateFileBtn = null;

    // Listeners are detached so the views no longer reach the activity through the listener
    // objects.
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
  }
}
