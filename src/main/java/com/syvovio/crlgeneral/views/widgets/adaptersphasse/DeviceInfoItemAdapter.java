/*
 * Binds DeviceInfoItemBean rows in a BaseQuickAdapter list. Each row shows an item name and its
 * value, and the value text takes the bean's own color resource or a default one.
 */
package com.syvovio.crlgeneral.views.widgets.adaptersphasse;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.phase.DeviceInfoItemBean;

import java.util.List;

public class DeviceInfoItemAdapter extends BaseQuickAdapter<DeviceInfoItemBean, BaseViewHolder> {

    public DeviceInfoItemAdapter(int layoutResId, @Nullable List<DeviceInfoItemBean> data) {
        super(layoutResId, data);
    }


    /**
     * BaseQuickAdapter calls this for each row it binds. The color is set in both branches because
     * a recycled holder would otherwise keep the previous row's value color.
     */
    @Override
    protected void convert(BaseViewHolder holder, DeviceInfoItemBean deviceInfoItemBean) {

        holder.setText(R.id.itemName, deviceInfoItemBean.getItemName());
        holder.setText(R.id.itemValue, deviceInfoItemBean.getItemValue());
        // getTextColor() holds a color resource id. The value -1 gives the value text the layout's
        // own color, color_333333.
        if (deviceInfoItemBean.getTextColor() != -1){
            holder.setTextColor(R.id.itemValue, ContextCompat.getColor(getContext(), deviceInfoItemBean.getTextColor()));
        } else {
            holder.setTextColor(R.id.itemValue, ContextCompat.getColor(getContext(), R.color.color_333333));
        }
    }
}
