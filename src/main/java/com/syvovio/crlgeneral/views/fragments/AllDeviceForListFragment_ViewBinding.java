/*
 * Connects AllDeviceForListFragment's three view fields to the views with matching ids under the
 * given root view, and clears them again on unbind, which may run only once.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AllDeviceForListFragment_ViewBinding implements Unbinder {
    private AllDeviceForListFragment target;

    @UiThread
    public AllDeviceForListFragment_ViewBinding(AllDeviceForListFragment target, View source) {
        this.target = target;

        // Each lookup fails with its field description if the fragment's layout lacks that id or
        // the view has another type.
        target.hubIconShow = Utils.findRequiredViewAsType(source, R.id.hub_icon_show, "field 'hubIconShow'", ImageView.class);
        target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", RecyclerView.class);
        target.refreshLayoutTwin = Utils.findRequiredViewAsType(source, R.id.refresh_layout_twin, "field 'refreshLayoutTwin'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AllDeviceForListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind hits the check above and throws.
        this.target = null;

        target.hubIconShow = null;
        target.deviceList = null;
        target.refreshLayoutTwin = null;
    }
}
