/*
 * Binds MainActivity's two tab RadioButtons and its fragment container from a root view, and
 * routes clicks on both tabs to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the window's decor view as that root. Both clickable views are kept in fields
 * so unbind can detach their listeners after clearing the activity's view fields.
 */
package com.syvovio.crlgeneral;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0801d4;

  private View view7f0801ff;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent, and the description string names the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.myHomePage, "field 'myHomePage' and method 'onViewClicked'");
    target.myHomePage = Utils.castView(view, R.id.myHomePage, "field 'myHomePage'", RadioButton.class);
    view7f0801d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalPage, "field 'personalPage' and method 'onViewClicked'");
    target.personalPage = Utils.castView(view, R.id.personalPage, "field 'personalPage'", RadioButton.class);
    view7f0801ff = view;
    // Both tabs share onViewClicked, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadFragmentArea = Utils.findRequiredViewAsType(source, R.id.load_fragment_area, "field 'loadFragmentArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Because target is cleared next, a second unbind call fails here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myHomePage = null;
    target.personalPage = null;
    target.loadFragmentArea = null;

    // Removing the listeners drops the click handlers' references to the activity.
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
    view7f0801ff.setOnClickListener(null);
    view7f0801ff = null;
  }
}
