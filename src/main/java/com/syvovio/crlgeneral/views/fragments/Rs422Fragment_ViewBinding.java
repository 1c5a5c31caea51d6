/*
 * Wires Rs422Fragment's RecyclerView and two buttons to its fields. It attaches debounced click
 * listeners that call onViewClicked for the control button and onClearClicked for the clear
 * button. unbind nulls the fields, detaches both listeners and throws if called again.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class Rs422Fragment_ViewBinding implements Unbinder {
    /**
     * Nulled first in unbind and used as the marker that bindings are gone.
     */
    private Rs422Fragment target;

    /**
     * These keep the two buttons so unbind can remove their listeners after the fragment's fields
     * are nulled.
     */
    private View view7f08022e;
    private View view7f08017b;

    public Rs422Fragment_ViewBinding(final Rs422Fragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.rs422Data = Utils.findRequiredViewAsType(source, R.id.rs422_data, "field 'rs422Data'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rs422_control, "field 'rs422Control' and method 'onViewClicked'");
        target.rs422Control = Utils.castView(view, R.id.rs422_control, "field 'rs422Control'", Button.class);
        view7f08022e = view;
        // The handlers take no arguments, so p0 is not forwarded, unlike in PersonalFragment's
        // binding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.info_clear, "field 'infoClear' and method 'onClearClicked'");
        target.infoClear = Utils.castView(view, R.id.info_clear, "field 'infoClear'", Button.class);
        view7f08017b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearClicked();
            }
        });
    }

    @Override
    public void unbind() {
        Rs422Fragment target = this.target;
        // A second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rs422Data = null;
        target.rs422Control = null;
        target.infoClear = null;

        // Listeners are removed through the stored views, since the fragment's fields are already
        // null.
        view7f08022e.setOnClickListener(null);
        view7f08022e = null;
        view7f08017b.setOnClickListener(null);
        view7f08017b = null;
    }
}
