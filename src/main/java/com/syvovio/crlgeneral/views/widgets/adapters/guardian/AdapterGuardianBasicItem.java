/*
 * Shows device basic information as name/value rows, one per DeviceBasicInfo. Each row's item_name
 * and item_value text views are filled from the bean.
 */
package com.syvovio.crlgeneral.views.widgets.adapters.guardian;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.guardian.DeviceBasicInfo;

import java.util.List;

public class AdapterGuardianBasicItem extends BaseQuickAdapter<DeviceBasicInfo, BaseViewHolder> {

    public AdapterGuardianBasicItem(int layoutResId, @Nullable List<DeviceBasicInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceBasicInfo deviceBasicInfo) {
        // Both texts are set on every bind, so a reused row never keeps the previous item's
        // values.
        holder.setText(R.id.item_name, deviceBasicInfo.getItemName());
        holder.setText(R.id.item_value, deviceBasicInfo.getItemValue());
    }
}
