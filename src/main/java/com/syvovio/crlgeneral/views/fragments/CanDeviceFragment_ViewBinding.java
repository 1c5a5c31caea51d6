/*
 * Connects CanDeviceFragment's three view fields to views found by ID in the inflated layout. It
 * also makes taps on the two buttons call onViewClicked and clearClicked. unbind undoes both: it
 * clears the fields and removes the listeners.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class CanDeviceFragment_ViewBinding implements Unbinder {
  private CanDeviceFragment target;

  private View canControlView;

  private View infoClearView;

  @UiThread
  public CanDeviceFragment_ViewBinding(final CanDeviceFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the ID is missing from the layout or the view has a
    // different type.
    target.canData = Utils.findRequiredViewAsType(source, R.id.can_data, "field 'canData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.can_control, "field 'canControl' and method 'onViewClicked'");
    target.canControl = Utils.castView(view, R.id.can_control, "field 'canControl'", Button.class);
    canControlView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_clear, "field 'infoClear' and method 'clearClicked'");
    target.infoClear = Utils.castView(view, R.id.info_clear, "field 'infoClear'", Button.class);
    infoClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CanDeviceFragment target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canData = null;
    target.canControl = null;
    target.infoClear = null;

    // Removing the listeners stops the buttons from calling the fragment after unbinding.
    canControlView.setOnClickListener(null);
    canControlView = null;
    infoClearView.setOnClickListener(null);
    infoClearView = null;
  }
}
