/*
 * Connects TestFunctionMenuActivity's view fields to the views with matching ids and routes
 * back-button clicks to its onClick. The constructor finds each view under the given root and
 * stores it in the activity's fields. unbind reverses this, clearing the fields and the click
 * listener, and may run only once.
 */
package com.syvovio.crlgeneral.views.activities.testmod;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class TestFunctionMenuActivity_ViewBinding implements Unbinder {
    private TestFunctionMenuActivity target;

    private View backBtnView;

    @UiThread
    public TestFunctionMenuActivity_ViewBinding(TestFunctionMenuActivity target) {
        // Uses the window's decor view as the search root, so every view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestFunctionMenuActivity_ViewBinding(final TestFunctionMenuActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
        // Kept so unbind can remove the click listener from this exact view.
        backBtnView = view;
        // Debounced, so rapid repeated taps on the back button do not each call onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
        target.holeBack = Utils.findRequiredViewAsType(source, R.id.hole_back, "field 'holeBack'", LinearLayout.class);
        target.testFunctions = Utils.findRequiredViewAsType(source, R.id.testFunctions, "field 'testFunctions'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TestFunctionMenuActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.middleTitle = null;
        target.rightBtn = null;
        target.holeBack = null;
        target.testFunctions = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
