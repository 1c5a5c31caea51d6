/*
 * Wires fourteen SystemPageFragment fields to views found by id in source. There are no click
 * listeners, so no extra view references are kept. unbind nulls the target and all fourteen
 * fields, and throws if called a second time.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class SystemPageFragment_ViewBinding implements Unbinder {
    /**
     * The only state kept, and it is nulled first in unbind as the marker that bindings are gone.
     */
    private SystemPageFragment target;

    /**
     * target is not final here because no listener captures it.
     */
    public SystemPageFragment_ViewBinding(SystemPageFragment target, View source) {
        this.target = target;

        // Each required lookup fails when the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
        target.temArea = Utils.findRequiredViewAsType(source, R.id.tem_area, "field 'temArea'", LinearLayout.class);
        target.toShowTemDetail = Utils.findRequiredViewAsType(source, R.id.to_show_tem_detail, "field 'toShowTemDetail'", ImageView.class);
        target.showNetworkType = Utils.findRequiredViewAsType(source, R.id.show_network_type, "field 'showNetworkType'", TextView.class);
        target.humArea = Utils.findRequiredViewAsType(source, R.id.hum_area, "field 'humArea'", LinearLayout.class);
        target.toShowHumDetail = Utils.findRequiredViewAsType(source, R.id.to_show_hum_detail, "field 'toShowHumDetail'", ImageView.class);
        target.hardwareVersion = Utils.findRequiredViewAsType(source, R.id.hardware_version, "field 'hardwareVersion'", TextView.class);
        target.hardwareVersionArea = Utils.findRequiredViewAsType(source, R.id.hardware_version_area, "field 'hardwareVersionArea'", LinearLayout.class);
        target.softwareVersion = Utils.findRequiredViewAsType(source, R.id.software_version, "field 'softwareVersion'", TextView.class);
        target.softwareVersionArea = Utils.findRequiredViewAsType(source, R.id.software_version_area, "field 'softwareVersionArea'", LinearLayout.class);
        target.bleHardwareVersion = Utils.findRequiredViewAsType(source, R.id.ble_hardware_version, "field 'bleHardwareVersion'", TextView.class);
        target.bleHardwareVersionArea = Utils.findRequiredViewAsType(source, R.id.ble_hardware_version_area, "field 'bleHardwareVersionArea'", LinearLayout.class);
        target.bleSoftwareVersion = Utils.findRequiredViewAsType(source, R.id.ble_software_version, "field 'bleSoftwareVersion'", TextView.class);
        target.bleSoftwareVersionArea = Utils.findRequiredViewAsType(source, R.id.ble_software_version_area, "field 'bleSoftwareVersionArea'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SystemPageFragment target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, fragment methods that write the views, such as setAndRefreshData or
        // onResume, would fail with a null reference.
        target.deviceId = null;
        target.temArea = null;
        target.toShowTemDetail = null;
        target.showNetworkType = null;
        target.humArea = null;
        target.toShowHumDetail = null;
        target.hardwareVersion = null;
        target.hardwareVersionArea = null;
        target.softwareVersion = null;
        target.softwareVersionArea = null;
        target.bleHardwareVersion = null;
        target.bleHardwareVersionArea = null;
        target.bleSoftwareVersion = null;
        target.bleSoftwareVersionArea = null;
    }
}
