/*
 * Shows one CAN frame per row: bus id, CAN id, package id and the data passed through DataUtil's
 * base64Decoder.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.CanDeviceBean;
import com.syvovio.crlgeneral.utils.DataUtil;

import java.util.List;

public class AdapterCanDeviceData extends BaseQuickAdapter<CanDeviceBean, BaseViewHolder> {

    public AdapterCanDeviceData(int layoutResId, List<CanDeviceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CanDeviceBean item) {
        helper.setText(R.id.bus_id, item.getBusId());
        // The id is parsed as a decimal string and shown in hex, so "256" becomes 0x100; a
        // non-numeric id throws NumberFormatException.
        helper.setText(R.id.can_id, "0x" + Integer.toHexString(Integer.parseInt(item.getCanId())));
        // Appending "" makes the value a String before it reaches setText.
        helper.setText(R.id.package_id, item.getPackageId() + "");
        helper.setText(R.id.can_data, DataUtil.getInstance().base64Decoder(item.getCanData()));

    }
}
