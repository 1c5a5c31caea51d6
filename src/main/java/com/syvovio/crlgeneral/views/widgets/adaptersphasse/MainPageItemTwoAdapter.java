/*
 * Binds DeviceInfoItemBean rows as a grouped list. A row flagged as first in its category also
 * shows the category name as a header above its name and value, so the rows of one category share
 * a single header.
 */
package com.syvovio.crlgeneral.views.widgets.adaptersphasse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.phase.DeviceInfoItemBean;

import java.util.List;

public class MainPageItemTwoAdapter extends BaseQuickAdapter<DeviceInfoItemBean, BaseViewHolder> {

    public MainPageItemTwoAdapter(int layoutResId, @Nullable List<DeviceInfoItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DeviceInfoItemBean deviceInfoItemBean) {

        TextView textView = holder.getView(R.id.itemType);
        // Both branches set visibility because a recycled holder may still show a header from
        // another row. GONE also frees the space the header would take.
        if (deviceInfoItemBean.isCategoryFirst()){
            textView.setVisibility(View.VISIBLE);
            textView.setText(deviceInfoItemBean.getCategoryName());
        }else {
            textView.setVisibility(View.GONE);
        }

        holder.setText(R.id.itemName, deviceInfoItemBean.getItemName());
        holder.setText(R.id.itemValue, deviceInfoItemBean.getItemValue());
        // The value -1 gives the layout's value color, color_333333. Anything else is a color
        // resource id.
        if (deviceInfoItemBean.getTextColor() != -1){
            holder.setTextColor(R.id.itemValue, ContextCompat.getColor(getContext(), deviceInfoItemBean.getTextColor()));
        } else {
            holder.setTextColor(R.id.itemValue, ContextCompat.getColor(getContext(), R.color.color_333333));
        }
    }
}
