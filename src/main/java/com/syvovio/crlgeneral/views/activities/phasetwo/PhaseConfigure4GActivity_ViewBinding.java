/*
 * Connects the cellular configuration screen's layout to PhaseConfigure4GActivity. Each listed
 * field is filled with its required view, cast to the field's type. Six clickable views send their
 * clicks to the activity's single onClick, which tells them apart by view id. Each clickable view
 * is also kept in its own field so unbind can detach its listener. unbind may run only once; it
 * clears all the activity's view fields and then the listeners.
 */
package com.syvovio.crlgeneral.views.activities.phasetwo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class PhaseConfigure4GActivity_ViewBinding implements Unbinder {
  private PhaseConfigure4GActivity target;

  private View view7f08007d;

  private View view7f0801eb;

  private View view7f08028a;

  private View view7f08024d;

  private View view7f080299;

  private View view7f080297;

  public PhaseConfigure4GActivity_ViewBinding(PhaseConfigure4GActivity target) {
    // Binds against the activity window's decor view, so the layout must already be set; the
    // activity's onCreate sets it before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PhaseConfigure4GActivity_ViewBinding(final PhaseConfigure4GActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched and cast in two steps because the raw view is also needed to
    // attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view7f08007d = view;
    // Every listener forwards to the same onClick, where a switch on the view id picks the action,
    // so an id wired here also needs a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    // rightBtn is looked up but gets no listener, so on this screen it only has to exist in the
    // layout.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
    target.showSelectedPin = Utils.findRequiredViewAsType(source, R.id.show_selected_pin, "field 'showSelectedPin'", TextView.class);
    target.selectIcon = Utils.findRequiredViewAsType(source, R.id.select_icon, "field 'selectIcon'", ImageView.class);
    target.selectPinArea = Utils.findRequiredViewAsType(source, R.id.select_pin_area, "field 'selectPinArea'", LinearLayout.class);
    target.pinEt = Utils.findRequiredViewAsType(source, R.id.pin_et, "field 'pinEt'", EditText.class);
    target.ehcpsrvValue = Utils.findRequiredViewAsType(source, R.id.ehcpsrv_value, "field 'ehcpsrvValue'", TextView.class);
    target.ehcpsrvIcon = Utils.findRequiredViewAsType(source, R.id.ehcpsrv_icon, "field 'ehcpsrvIcon'", ImageView.class);
    target.ehcpsrvArea = Utils.findRequiredViewAsType(source, R.id.ehcpsrv_area, "field 'ehcpsrvArea'", LinearLayout.class);
    target.operatorTitle = Utils.findRequiredViewAsType(source, R.id.operator_title, "field 'operatorTitle'", TextView.class);
    target.operatorsValue = Utils.findRequiredViewAsType(source, R.id.operators_value, "field 'operatorsValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.operators_icon, "field 'operatorsIcon' and method 'onClick'");
    target.operatorsIcon = Utils.castView(view, R.id.operators_icon, "field 'operatorsIcon'", ImageView.class);
    view7f0801eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // operators_area is required like the rest, so removing it from the layout makes construction
    // throw.
    target.operatorsArea = Utils.findRequiredViewAsType(source, R.id.operators_area, "field 'operatorsArea'", LinearLayout.class);
    target.ispListArea = Utils.findRequiredViewAsType(source, R.id.isp_list_area, "field 'ispListArea'", LinearLayout.class);
    target.usernameTitle = Utils.findRequiredViewAsType(source, R.id.username_title, "field 'usernameTitle'", TextView.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameEt'", EditText.class);
    target.usernameArea = Utils.findRequiredViewAsType(source, R.id.username_area, "field 'usernameArea'", LinearLayout.class);
    target.passwordTitle = Utils.findRequiredViewAsType(source, R.id.password_title, "field 'passwordTitle'", TextView.class);
    target.userPasswordEt = Utils.findRequiredViewAsType(source, R.id.user_password_et, "field 'userPasswordEt'", EditText.class);
    target.apnTitle = Utils.findRequiredViewAsType(source, R.id.apn_title, "field 'apnTitle'", TextView.class);
    // apnEt is bound as a TextView; the activity writes the chosen network system's name into it.
    target.apnEt = Utils.findRequiredViewAsType(source, R.id.apn_et, "field 'apnEt'", TextView.class);
    target.customArea = Utils.findRequiredViewAsType(source, R.id.custom_area, "field 'customArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_configure, "field 'startConfigure' and method 'onClick'");
    target.startConfigure = Utils.castView(view, R.id.start_configure, "field 'startConfigure'", Button.class);
    view7f08028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // select_area shares a case with operators_icon in onClick and opens the operator list;
    // system_icon and sys_select_area below likewise both open the system list.
    view = Utils.findRequiredView(source, R.id.select_area, "field 'selectArea' and method 'onClick'");
    target.selectArea = Utils.castView(view, R.id.select_area, "field 'selectArea'", FrameLayout.class);
    view7f08024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_icon, "field 'systemIcon' and method 'onClick'");
    target.systemIcon = Utils.castView(view, R.id.system_icon, "field 'systemIcon'", ImageView.class);
    view7f080299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_select_area, "field 'sysSelectArea' and method 'onClick'");
    target.sysSelectArea = Utils.castView(view, R.id.sys_select_area, "field 'sysSelectArea'", FrameLayout.class);
    view7f080297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.systemArea = Utils.findRequiredViewAsType(source, R.id.system_area, "field 'systemArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhaseConfigure4GActivity target = this.target;
    // target is nulled right after this check, so a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.holeBack = null;
    target.showSelectedPin = null;
    target.selectIcon = null;
    target.selectPinArea = null;
    target.pinEt = null;
    target.ehcpsrvValue = null;
    target.ehcpsrvIcon = null;
    target.ehcpsrvArea = null;
    target.operatorTitle = null;
    target.operatorsValue = null;
    target.operatorsIcon = null;
    target.operatorsArea = null;
    target.ispListArea = null;
    target.usernameTitle = null;
    target.userNameEt = null;
    target.usernameArea = null;
    target.passwordTitle = null;
    target.userPasswordEt = null;
    target.apnTitle = null;
    target.apnEt = null;
    target.customArea = null;
    target.startConfigure = null;
    target.selectArea = null;
    target.systemIcon = null;
    target.sysSelectArea = null;
    target.systemArea = null;

    // Listeners are detached through the kept view fields, which still hold the views after the
    // activity's own fields were set to null above.
    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
    view7f0801eb.setOnClickListener(null);
    view7f0801eb = null;
    view7f08028a.setOnClickListener(null);
    view7f08028a = null;
    view7f08024d.setOnClickListener(null);
    view7f08024d = null;
    view7f080299.setOnClickListener(null);
    view7f080299 = null;
    view7f080297.setOnClickListener(null);
    view7f080297 = null;
  }
}
