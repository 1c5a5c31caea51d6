/*
 * Lists operator names, coloring the selected one color_336CE6 and the rest color_333333.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.OperatorBean;

import java.util.List;

public class AdapterOperator extends BaseQuickAdapter<OperatorBean, BaseViewHolder> {

    public AdapterOperator(int layoutResId, List<OperatorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperatorBean item) {
        // Both branches set a color, so a recycled row does not keep the selected color. A change
        // to isSelected shows only when the row is rebound.
        if (item.isSelected()) {
            helper.setTextColor(R.id.operator_name, ContextCompat.getColor(getContext(), R.color.color_336CE6));
        } else {
            helper.setTextColor(R.id.operator_name, ContextCompat.getColor(getContext(), R.color.color_333333));
        }
        helper.setText(R.id.operator_name, item.getOperatorName());
    }
}
