/*
 * Wires Configure4GActivity's layout to its view fields and sends taps on ten of those views to
 * one handler. Each clickable view is also kept in a private field, so unbind can remove its
 * listener after the activity's own field has been nulled. All lookups happen once, in the
 * constructor, so the layout must already be set when the binding is created. A missing id, or a
 * view of the wrong type, fails at once with IllegalStateException instead of leaving a null field
 * behind.
 */
package com.syvovio.crlgeneral.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

/**
 * Binds the views of Configure4GActivity (activity_configure_mobile_network) and sends the
 * clicks of its @OnClick ids to onViewClicked. unbind() reverses both and may run only once.
 */
public class Configure4GActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that null to detect a second call.
   */
  private Configure4GActivity target;

  /**
   * Kept apart from target.backBtn because unbind nulls the activity's field before it detaches
   * this listener.
   */
  private View backBtnView;

  private View selectOperatorTitleView;

  private View operatorsValueView;

  private View operatorsIconView;

  private View customTitleView;

  private View selectPinAreaView;

  private View selectIconView;

  private View startConfigureView;

  private View ehcpsrvValueView;

  private View ehcpsrvIconView;

  public Configure4GActivity_ViewBinding(Configure4GActivity target) {
    // Searches from the window's decor view, which only holds the content after setContentView, so
    // this constructor must run after that call.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it; each listener therefore holds
   * the activity until unbind detaches it.
   */
  public Configure4GActivity_ViewBinding(final Configure4GActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message if back_btn is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    // castView checks that the found view is an ImageButton and throws IllegalStateException
    // naming the field if it is not.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // The debouncing listener ignores a tap that arrives before the main thread has re-enabled
    // clicks after the previous one, even if that tap is on another view, so a quick double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten ids share one handler, which must tell them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // Views without a click id are found and cast in one step. They get no listener and no private
    // field, so unbind only nulls them.
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    // selectOperatorTitle, operatorsValue and operatorsIcon are separate click targets; the
    // handler receives whichever of them was tapped.
    view = Utils.findRequiredView(source, R.id.select_operator_title, "field 'selectOperatorTitle' and method 'onViewClicked'");
    target.selectOperatorTitle = Utils.castView(view, R.id.select_operator_title, "field 'selectOperatorTitle'", TextView.class);
    selectOperatorTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // selectList and ispCustom are RadioButtons bound without listeners, so changes to their
    // checked state are not reported through this class.
    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RadioButton.class);
    target.operatorTitle = Utils.findRequiredViewAsType(source, R.id.operator_title, "field 'operatorTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.operators_value, "field 'operatorsValue' and method 'onViewClicked'");
    target.operatorsValue = Utils.castView(view, R.id.operators_value, "field 'operatorsValue'", TextView.class);
    operatorsValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.operators_icon, "field 'operatorsIcon' and method 'onViewClicked'");
    target.operatorsIcon = Utils.castView(view, R.id.operators_icon, "field 'operatorsIcon'", ImageView.class);
    operatorsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ispCustom = Utils.findRequiredViewAsType(source, R.id.isp_custom, "field 'ispCustom'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.custom_title, "field 'customTitle' and method 'onViewClicked'");
    target.customTitle = Utils.castView(view, R.id.custom_title, "field 'customTitle'", TextView.class);
    customTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.customArea = Utils.findRequiredViewAsType(source, R.id.custom_area, "field 'customArea'", LinearLayout.class);
    // The APN, user name, password and PIN edit fields get no listener here; typing into them
    // reaches no handler from this binding.
    target.apnEt = Utils.findRequiredViewAsType(source, R.id.apn_et, "field 'apnEt'", EditText.class);
    target.apnTitle = Utils.findRequiredViewAsType(source, R.id.apn_title, "field 'apnTitle'", TextView.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameEt'", EditText.class);
    target.usernameTitle = Utils.findRequiredViewAsType(source, R.id.username_title, "field 'usernameTitle'", TextView.class);
    target.userPasswordEt = Utils.findRequiredViewAsType(source, R.id.user_password_et, "field 'userPasswordEt'", EditText.class);
    target.passwordTitle = Utils.findRequiredViewAsType(source, R.id.password_title, "field 'passwordTitle'", TextView.class);
    target.pinEt = Utils.findRequiredViewAsType(source, R.id.pin_et, "field 'pinEt'", EditText.class);
    // Giving a LinearLayout a click listener makes it clickable even if the layout does not
    // declare it so.
    view = Utils.findRequiredView(source, R.id.select_pin_area, "field 'selectPinArea' and method 'onViewClicked'");
    target.selectPinArea = Utils.castView(view, R.id.select_pin_area, "field 'selectPinArea'", LinearLayout.class);
    selectPinAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.showSelectedPin = Utils.findRequiredViewAsType(source, R.id.show_selected_pin, "field 'showSelectedPin'", TextView.class);
    // selectIcon and selectPinArea both forward to the handler, which receives the id of whichever
    // was hit.
    view = Utils.findRequiredView(source, R.id.select_icon, "field 'selectIcon' and method 'onViewClicked'");
    target.selectIcon = Utils.castView(view, R.id.select_icon, "field 'selectIcon'", ImageView.class);
    selectIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // startConfigure is a Button whose taps reach the same handler as the other clickable views.
    view = Utils.findRequiredView(source, R.id.start_configure, "field 'startConfigure' and method 'onViewClicked'");
    target.startConfigure = Utils.castView(view, R.id.start_configure, "field 'startConfigure'", Button.class);
    startConfigureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three container layouts are only looked up, with no listener attached.
    target.ispListArea = Utils.findRequiredViewAsType(source, R.id.isp_list_area, "field 'ispListArea'", LinearLayout.class);
    target.usernameArea = Utils.findRequiredViewAsType(source, R.id.username_area, "field 'usernameArea'", LinearLayout.class);
    target.ehcpsrvArea = Utils.findRequiredViewAsType(source, R.id.ehcpsrv_area, "field 'ehcpsrvArea'", LinearLayout.class);
    // ehcpsrvValue and ehcpsrvIcon are two separate click targets sharing the handler.
    view = Utils.findRequiredView(source, R.id.ehcpsrv_value, "field 'ehcpsrvValue' and method 'onViewClicked'");
    target.ehcpsrvValue = Utils.castView(view, R.id.ehcpsrv_value, "field 'ehcpsrvValue'", TextView.class);
    ehcpsrvValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ehcpsrv_icon, "field 'ehcpsrvIcon' and method 'onViewClicked'");
    target.ehcpsrvIcon = Utils.castView(view, R.id.ehcpsrv_icon, "field 'ehcpsrvIcon'", ImageView.class);
    ehcpsrvIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Configure4GActivity target = this.target;
    // A repeated unbind fails here; nulling this.target before anything else is what makes that
    // check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to views of the layout being torn
    // down.
    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.selectOperatorTitle = null;
    target.selectList = null;
    target.operatorTitle = null;
    target.operatorsValue = null;
    target.operatorsIcon = null;
    target.ispCustom = null;
    target.customTitle = null;
    target.customArea = null;
    target.apnEt = null;
    target.apnTitle = null;
    target.userNameEt = null;
    target.usernameTitle = null;
    target.userPasswordEt = null;
    target.passwordTitle = null;
    target.pinEt = null;
    target.selectPinArea = null;
    target.showSelectedPin = null;
    target.selectIcon = null;
    target.startConfigure = null;
    target.ispListArea = null;
    target.usernameArea = null;
    target.ehcpsrvArea = null;
    target.ehcpsrvValue = null;
    target.ehcpsrvIcon = null;

    // Removing each listener breaks the reference from the view back to the activity that the
    // captured target creates. Each private view field is then cleared as well.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    selectOperatorTitleView.setOnClickListener(null);
    selectOperatorTitleView = null;
    operatorsValueView.setOnClickListener(null);
    operatorsValueView = null;
    operatorsIconView.setOnClickListener(null);
    operatorsIconView = null;
    customTitleView.setOnClickListener(null);
    customTitleView = null;
    selectPinAreaView.setOnClickListener(null);
    selectPinAreaView = null;
    selectIconView.setOnClickListener(null);
    selectIconView = null;
    startConfigureView.setOnClickListener(null);
    startConfigureView = null;
    ehcpsrvValueView.setOnClickListener(null);
    ehcpsrvValueView = null;
    ehcpsrvIconView.setOnClickListener(null);
    ehcpsrvIconView = null;
  }
}
