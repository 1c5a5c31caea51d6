/*
 * Connects ScanBleDeviceActivity's layout views to its fields and sends clicks on its four buttons
 * to onViewClicked. The constructor finds each view by id under a root view, the window's decor
 * view by default, and keeps the clickable ones in the view7f08… fields so unbind can remove their
 * listeners later. unbind clears the activity's view fields and those listeners, and a second call
 * throws IllegalStateException.
 */
package com.syvovio.crlgeneral.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class ScanBleDeviceActivity_ViewBinding implements Unbinder {
    private ScanBleDeviceActivity target;
    private View view7f08007d;
    private View view7f080227;
    private View view7f08028a;
    private View view7f080296;

    public ScanBleDeviceActivity_ViewBinding(ScanBleDeviceActivity activity) {
        // The decor view is the window's root, so every view in the content layout can be found
        // under it.
        this(activity, activity.getWindow().getDecorView());
    }

    public ScanBleDeviceActivity_ViewBinding(final ScanBleDeviceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
        view7f08007d = view;
        // The debouncing listener drops repeat clicks that come too close together, so one tap
        // runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Title and list are never clicked, so no listener or stored view is needed for them.
        target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
        target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
        view7f080227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bleList = Utils.findRequiredViewAsType(source, R.id.ble_list, "field 'bleList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.start_configure, "field 'startConfigure' and method 'onViewClicked'");
        target.startConfigure = Utils.castView(view, R.id.start_configure, "field 'startConfigure'", Button.class);
        view7f08028a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_filter, "field 'switchFilter' and method 'onViewClicked'");
        target.switchFilter = Utils.castView(view, R.id.switch_filter, "field 'switchFilter'", Button.class);
        view7f080296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScanBleDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later call fail at the check above.
        this.target = null;

        target.backBtn = null;
        target.middleTitle = null;
        target.rightBtn = null;
        target.bleList = null;
        target.startConfigure = null;
        target.switchFilter = null;

        // Removing each listener drops its reference to the activity held by the anonymous class.
        view7f08007d.setOnClickListener(null);
        view7f08007d = null;
        view7f080227.setOnClickListener(null);
        view7f080227 = null;
        view7f08028a.setOnClickListener(null);
        view7f08028a = null;
        view7f080296.setOnClickListener(null);
        view7f080296 = null;
    }
}
