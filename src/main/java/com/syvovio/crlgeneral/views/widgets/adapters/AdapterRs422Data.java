/*
 * Shows one RS-422 record per row: its port, its package id and its data passed through DataUtil's
 * base64Decoder.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.DeviceRs422Bean;
import com.syvovio.crlgeneral.utils.DataUtil;

import java.util.List;

public class AdapterRs422Data extends BaseQuickAdapter<DeviceRs422Bean, BaseViewHolder> {

    public AdapterRs422Data(int layoutResId, List<DeviceRs422Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceRs422Bean item) {
        helper.setText(R.id.port_id, item.getPort());
        // Appending "" makes the package id a String before it reaches setText.
        helper.setText(R.id.package_id, item.getPackageId() + "");
        helper.setText(R.id.rs422_data, DataUtil.getInstance().base64Decoder(item.getData()));

    }
}
