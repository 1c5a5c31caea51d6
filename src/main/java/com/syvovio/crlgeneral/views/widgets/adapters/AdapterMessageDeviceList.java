/*
 * Lists devices by name only, using the same device bean as the device list adapter but ignoring
 * its type and online state.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.DeviceInfoBean;

import java.util.List;

public class AdapterMessageDeviceList extends BaseQuickAdapter<DeviceInfoBean, BaseViewHolder> {

    public AdapterMessageDeviceList(int layoutResId, List<DeviceInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfoBean item) {
        helper.setText(R.id.device_name, item.getDeviceName());
    }
}
