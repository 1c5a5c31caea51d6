/*
 * Connects GuardianMessageFragment's annotated fields to views in its inflated layout, as invoked
 * by ButterKnife.bind. The constructor looks up each required view by id and stores it in the
 * fragment. It gives the clear, send and select views debouncing click listeners that all forward
 * to onViewClicked. unbind reverses this, nulling the fields and detaching the listeners, and may
 * run only once per binding.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class GuardianMessageFragment_ViewBinding implements Unbinder {
    private GuardianMessageFragment target;

    /**
     * The three stored views are the clickable ones, kept so that unbind can remove their
     * listeners.
     */
    private View view2131230917;

    private View view2131231309;

    private View view2131231317;

    @UiThread
    public GuardianMessageFragment_ViewBinding(final GuardianMessageFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at bind time if the id is absent from the layout or the view has
        // a different type. The description string names the field in that error.
        target.messages = Utils.findRequiredViewAsType(source, R.id.messages, "field 'messages'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onViewClicked'");
        target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", TextView.class);
        view2131230917 = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding the clicked
        // view, whose id onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputMessage = Utils.findRequiredViewAsType(source, R.id.input_message, "field 'inputMessage'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_message, "field 'sendMessage' and method 'onViewClicked'");
        target.sendMessage = Utils.castView(view, R.id.send_message, "field 'sendMessage'", TextView.class);
        view2131231309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.deviceType = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'deviceType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_area, "field 'selectArea' and method 'onViewClicked'");
        target.selectArea = Utils.castView(view, R.id.select_area, "field 'selectArea'", LinearLayout.class);
        view2131231317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.typeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'typeIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuardianMessageFragment target = this.target;
        // target doubles as the bound flag: after the first unbind it is null, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messages = null;
        target.clearBtn = null;
        target.inputMessage = null;
        target.sendMessage = null;
        target.deviceType = null;
        target.selectArea = null;
        target.typeIcon = null;

        // Detaching each listener removes the views' references to the fragment through the
        // forwarding closures.
        view2131230917.setOnClickListener(null);
        view2131230917 = null;
        view2131231309.setOnClickListener(null);
        view2131231309 = null;
        view2131231317.setOnClickListener(null);
        view2131231317 = null;
    }
}
