/*
 * Wires PersonalFragment's annotated fields to its inflated layout. The constructor finds each
 * view by id in source, assigns it to the fragment's package-visible field, and attaches debounced
 * click listeners to the help, about and setting rows, which forward the tapped view to
 * onViewClicked. unbind reverses this by nulling the fragment's fields and detaching the
 * listeners. It may run only once.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;
import com.liji.circleimageview.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind and used as the marker that bindings are gone.
     */
    private PersonalFragment target;

    /**
     * These three keep the clickable views so that unbind can still detach their listeners after
     * the fragment's own fields are nulled.
     */
    private View view7f080163;
    private View view7f08002d;
    private View view7f08025e;

    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the layout lacks the id or the view has another type, and
        // the quoted text names the field in that error.
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        // A clickable row is looked up once and then cast, so the same View instance gets both the
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.help_area, "field 'helpArea' and method 'onViewClicked'");
        target.helpArea = Utils.castView(view, R.id.help_area, "field 'helpArea'", LinearLayout.class);
        view7f080163 = view;
        // ButterKnife's debouncing listener drops rapid repeat taps. p0 is passed through so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_area, "field 'aboutArea' and method 'onViewClicked'");
        target.aboutArea = Utils.castView(view, R.id.about_area, "field 'aboutArea'", LinearLayout.class);
        view7f08002d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // versionArea gets a field only and no listener, which matches its absence from the click
        // annotation.
        target.versionArea = Utils.findRequiredViewAsType(source, R.id.version_area, "field 'versionArea'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.setting_area, "field 'settingArea' and method 'onViewClicked'");
        target.settingArea = Utils.castView(view, R.id.setting_area, "field 'settingArea'", LinearLayout.class);
        view7f08025e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.appVersionName = Utils.findRequiredViewAsType(source, R.id.app_version_name, "field 'appVersionName'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonalFragment target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeated call fails even if this
        // one fails partway.
        this.target = null;

        target.headIcon = null;
        target.userName = null;
        target.helpArea = null;
        target.aboutArea = null;
        target.versionArea = null;
        target.settingArea = null;
        target.appVersionName = null;

        // The listeners are removed through the stored views because the fragment's fields
        // pointing to the same views are already null.
        view7f080163.setOnClickListener(null);
        view7f080163 = null;
        view7f08002d.setOnClickListener(null);
        view7f08002d = null;
        view7f08025e.setOnClickListener(null);
        view7f08025e = null;
    }
}
