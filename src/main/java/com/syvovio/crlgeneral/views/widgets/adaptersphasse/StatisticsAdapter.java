/*
 * Binds StatisticsBean rows. Each row shows a type name with sent and received counts, and each
 * count has a unit suffix chosen by the bean's unit type.
 */
package com.syvovio.crlgeneral.views.widgets.adaptersphasse;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.phase.StatisticsBean;

import java.util.List;

public class StatisticsAdapter extends BaseQuickAdapter<StatisticsBean, BaseViewHolder> {
    public StatisticsAdapter(int layoutResId, @Nullable List<StatisticsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, StatisticsBean statisticsBean) {
        holder.setText(R.id.typeName, statisticsBean.getTypeName());
        // Unit type 0 labels both counts as bytes and 1 labels them as frames. For example, a send
        // count of 120 with type 1 shows "120 frame". Any other value leaves both count fields as
        // they were.
        switch (statisticsBean.getUnitType()){
            case 0:
                holder.setText(R.id.send_data, statisticsBean.getSendData() + " byte");
                holder.setText(R.id.receive_data, statisticsBean.getReceivedData() + " byte");
                break;
            case 1:
                holder.setText(R.id.send_data, statisticsBean.getSendData() + " frame");
                holder.setText(R.id.receive_data, statisticsBean.getReceivedData() + " frame");
                break;
        }
    }
}
