/*
 * Binds the views of SetDeviceConnectWayActivity's layout to that activity's fields, sends clicks
 * on nine of those views to its single onViewClicked method, and lets unbind undo both. The
 * constructor finds each view by id under a root view, casts it to the widget type the field
 * expects and stores it on the target. For each clickable view it also keeps its own reference, so
 * unbind can later detach the listener. Binding must happen after the layout is set, and unbind
 * may run only once, because it nulls target and a second call throws.
 */
package com.syvovio.crlgeneral.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

/**
 * @Description 连接方式设定
 */

public class SetDeviceConnectWayActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled; unbind sets this to null, and that null is how a
	 * repeated unbind is detected.
	 */
	private SetDeviceConnectWayActivity target;

	/**
	 * The nine clickable views are kept apart from the activity's fields, so unbind can still
	 * reach them to remove listeners after those fields are nulled.
	 */
	private View viewbacks,viewmobileConfigureImgs,viewmobileConfigureAreas,viewwifiConfigureImgs,viewwifiConfigureAreas,viewethernetConfigureImgs,viewethernetConfigureAreas,viewconfigureBtns,viewconfigureBtnBleBtns;

	public SetDeviceConnectWayActivity_ViewBinding(SetDeviceConnectWayActivity target) {
		// The window's decor view is the search root, so setContentView must already have run or
		// every required lookup fails.
		this(target, target.getWindow().getDecorView());
	}

	public SetDeviceConnectWayActivity_ViewBinding(final SetDeviceConnectWayActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws IllegalStateException when no view with this id exists under
		// source; the text names the field and method for that error message.
		view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
		// castView throws if the view is not an ImageButton, so a changed widget type in the
		// layout fails here at bind time.
		target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
		viewbacks = view;
		// Every clickable view gets a DebouncingOnClickListener, which drops a further click that
		// arrives before the previous one has been handled; each anonymous listener captures the
		// final target.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views without a click handler use findRequiredViewAsType, which finds and casts in one
		// call and fails in the same way.
		target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
		target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
		target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
		target.mobileConfigure = Utils.findRequiredViewAsType(source, R.id.mobile_configure, "field 'mobileConfigure'", TextView.class);

		// The checkbox and its surrounding row in the next block both forward the clicked view to
		// onViewClicked, so the activity must tell them apart by id; the same pairing repeats for
		// WiFi and Ethernet.
		view = Utils.findRequiredView(source, R.id.mobile_configure_img, "field 'mobileConfigureImg' and method 'onViewClicked'");
		target.mobileConfigureImg = Utils.castView(view, R.id.mobile_configure_img, "field 'mobileConfigureImg'", CheckBox.class);
		viewmobileConfigureImgs = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.mobile_configure_area, "field 'mobileConfigureArea' and method 'onViewClicked'");
		target.mobileConfigureArea = Utils.castView(view, R.id.mobile_configure_area, "field 'mobileConfigureArea'", RelativeLayout.class);
		viewmobileConfigureAreas = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		target.wifiConfigure = Utils.findRequiredViewAsType(source, R.id.wifi_configure, "field 'wifiConfigure'", TextView.class);

		view = Utils.findRequiredView(source, R.id.wifi_configure_img, "field 'wifiConfigureImg' and method 'onViewClicked'");
		target.wifiConfigureImg = Utils.castView(view, R.id.wifi_configure_img, "field 'wifiConfigureImg'", CheckBox.class);
		viewwifiConfigureImgs = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.wifi_configure_area, "field 'wifiConfigureArea' and method 'onViewClicked'");
		target.wifiConfigureArea = Utils.castView(view, R.id.wifi_configure_area, "field 'wifiConfigureArea'", RelativeLayout.class);
		viewwifiConfigureAreas = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		target.ethernetConfigure = Utils.findRequiredViewAsType(source, R.id.ethernet_configure, "field 'ethernetConfigure'", TextView.class);

		view = Utils.findRequiredView(source, R.id.ethernet_configure_img, "field 'ethernetConfigureImg' and method 'onViewClicked'");
		target.ethernetConfigureImg = Utils.castView(view, R.id.ethernet_configure_img, "field 'ethernetConfigureImg'", CheckBox.class);
		viewethernetConfigureImgs = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.ethernet_configure_area, "field 'ethernetConfigureArea' and method 'onViewClicked'");
		target.ethernetConfigureArea = Utils.castView(view, R.id.ethernet_configure_area, "field 'ethernetConfigureArea'", RelativeLayout.class);
		viewethernetConfigureAreas = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		// Both configure buttons also go to onViewClicked, making it the one handler for all nine
		// clickable views.
		view = Utils.findRequiredView(source, R.id.configure_btn, "field 'configureBtn' and method 'onViewClicked'");
		target.configureBtn = Utils.castView(view, R.id.configure_btn, "field 'configureBtn'", Button.class);
		viewconfigureBtns = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.configure_btn_by_ble, "field 'configureBtnByBle' and method 'onViewClicked'");
		target.configureBtnByBle = Utils.castView(view, R.id.configure_btn_by_ble, "field 'configureBtnByBle'", Button.class);
		viewconfigureBtnBleBtns = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Reads target into a local before clearing the field, so the activity's view fields can
		// still be nulled through it.
		SetDeviceConnectWayActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.backBtn = null;
		target.middleTitle = null;
		target.rightBtn = null;
		target.holeBack = null;
		target.mobileConfigure = null;
		target.mobileConfigureImg = null;
		target.mobileConfigureArea = null;
		target.wifiConfigure = null;
		target.wifiConfigureImg = null;
		target.wifiConfigureArea = null;
		target.ethernetConfigure = null;
		target.ethernetConfigureImg = null;
		target.ethernetConfigureArea = null;
		target.configureBtn = null;
		target.configureBtnByBle = null;

		// Each listener must be removed because every anonymous listener holds the activity
		// through target; a view that stays alive would otherwise keep the activity reachable.
		viewbacks.setOnClickListener(null);
		viewbacks = null;
		viewmobileConfigureImgs.setOnClickListener(null);
		viewmobileConfigureImgs = null;
		viewmobileConfigureAreas.setOnClickListener(null);
		viewmobileConfigureAreas = null;
		viewwifiConfigureImgs.setOnClickListener(null);
		viewwifiConfigureImgs = null;
		viewwifiConfigureAreas.setOnClickListener(null);
		viewwifiConfigureAreas = null;
		viewethernetConfigureImgs.setOnClickListener(null);
		viewethernetConfigureImgs = null;
		viewethernetConfigureAreas.setOnClickListener(null);
		viewethernetConfigureAreas = null;
		viewconfigureBtns.setOnClickListener(null);
		viewconfigureBtns = null;
		viewconfigureBtnBleBtns.setOnClickListener(null);
		viewconfigureBtnBleBtns = null;
	}
}
