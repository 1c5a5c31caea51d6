/*
 * Connects ServiceModeNewActivity's annotated fields to views found in its layout and routes
 * clicks on the back and configure buttons to onViewClicked, following ButterKnife's Unbinder
 * contract. The constructor does every lookup and listener hookup, keeping the two clickable views
 * so that unbind can detach their listeners; unbind then clears all references and may run only
 * once.
 */
package com.syvovio.crlgeneral.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class ServiceModeNewActivity_ViewBinding implements Unbinder {
  private ServiceModeNewActivity target;

  private View view7f08007d;

  private View view7f0800cc;

  public ServiceModeNewActivity_ViewBinding(ServiceModeNewActivity target) {
    // The single-argument form searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceModeNewActivity_ViewBinding(final ServiceModeNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view7f08007d = view;
    // A debouncing listener ignores rapid repeat clicks before forwarding the view to
    // onViewClicked, where the id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The views without click handling are found and cast in one step.
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    target.serviceInfoList = Utils.findRequiredViewAsType(source, R.id.service_info_list, "field 'serviceInfoList'", RecyclerView.class);
    target.inputArea = Utils.findRequiredViewAsType(source, R.id.input_area, "field 'inputArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.configure_btn, "field 'configureBtn' and method 'onViewClicked'");
    target.configureBtn = Utils.castView(view, R.id.configure_btn, "field 'configureBtn'", Button.class);
    view7f0800cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceModeNewActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.serviceInfoList = null;
    target.inputArea = null;
    target.configureBtn = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
  }
}
