/*
 * Shows each device with an icon and a type label chosen by its type and online flag, plus a name
 * that is shortened when it is long.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.DeviceInfoBean;
import com.syvovio.crlgeneral.utils.Constant;

import java.util.List;

public class AdapterDeviceList extends BaseQuickAdapter<DeviceInfoBean, BaseViewHolder> {

    public AdapterDeviceList(int layoutResId, List<DeviceInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfoBean item) {
        // Elevator and guardian devices switch icons on the online flag, and flowater has one icon
        // either way. Any other type uses the elevator icons with the unknown label.
        if (item.getDeviceType() == Constant.deviceTypeForElevator) {
            if (item.isOnline()) {
                helper.setImageResource(R.id.device_icon, R.mipmap.blue_device_online);
            } else {
                helper.setImageResource(R.id.device_icon, R.mipmap.blue_device_offline);
            }
            // Every branch sets both the icon and the label, so a recycled row never shows the
            // previous device's values.
            helper.setText(R.id.device_type, R.string.device_elevator);
        } else if (item.getDeviceType() == Constant.deviceTypeForFlowater) {
            helper.setImageResource(R.id.device_icon, R.mipmap.flowater_device_icon);
            helper.setText(R.id.device_type, R.string.device_flowater);
        } else if (item.getDeviceType() == Constant.deviceTypeForGuardian) {
            if (item.isOnline()) {
                helper.setImageResource(R.id.device_icon, R.mipmap.guardian_icon_online);
            } else {
                helper.setImageResource(R.id.device_icon, R.mipmap.guardian_icon_offline);
            }
            helper.setText(R.id.device_type, R.string.device_guardian);
        } else {
            if (item.isOnline()) {
                helper.setImageResource(R.id.device_icon, R.mipmap.blue_device_online);
            } else {
                helper.setImageResource(R.id.device_icon, R.mipmap.blue_device_offline);
            }
            helper.setText(R.id.device_type, R.string.device_unknown);
        }
        // Names over 14 characters keep their first and last 6 characters around "**", so a
        // 20-character name is shown as 14 characters. Names of 14 characters or fewer are shown
        // whole, and a null name throws on length().
        if (item.getDeviceName().length() > 14) {
            String deviceName = item.getDeviceName().substring(0, 6) + "**" + item.getDeviceName().substring(item.getDeviceName().length() - 6, item.getDeviceName().length());
            helper.setText(R.id.device_name, deviceName);
        } else {
            helper.setText(R.id.device_name, item.getDeviceName());
        }

    }
}
