/*
 * Shows a list of network-system choices, one row per NetSystemBean, putting its name in the
 * operator_name text view. The text color follows the bean's selected flag, so the list changes
 * only when the caller updates the beans and refreshes the adapter.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.phase.NetSystemBean;

import java.util.List;

public class AdapterSelectNetworkSys extends BaseQuickAdapter<NetSystemBean, BaseViewHolder> {
    public AdapterSelectNetworkSys(int layoutResId, @Nullable List<NetSystemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NetSystemBean item) {
        // Selected rows get the highlight color; unselected rows the layout's color_333333.
        if(item.isSelected()) {
            helper.setTextColor(R.id.operator_name, ContextCompat.getColor(getContext(), R.color.color_336CE6));
        } else {
            helper.setTextColor(R.id.operator_name, ContextCompat.getColor(getContext(), R.color.color_333333));
        }
        // Both color branches run on every bind, so a row view reused from a selected item never
        // keeps the highlight color; the name is set after the color.
        helper.setText(R.id.operator_name, item.getSystemName());
    }
}
