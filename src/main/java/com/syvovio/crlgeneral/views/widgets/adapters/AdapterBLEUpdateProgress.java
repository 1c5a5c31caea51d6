/*
 * Shows each update step as a line of text whose color depends on the bean's update state.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.phase.BLEUpdateInfoBean;

import java.util.List;

public class AdapterBLEUpdateProgress extends BaseQuickAdapter<BLEUpdateInfoBean, BaseViewHolder> {
    public AdapterBLEUpdateProgress(int layoutResId, List<BLEUpdateInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BLEUpdateInfoBean item) {
        // This is the default for any state outside 1 to 4, and state 2 sets the same color
        // explicitly. Every bind sets a color, so a recycled row never keeps the color of the item
        // it showed before.
        int progressInfoColor = ContextCompat.getColor(getContext(), R.color.color_333333);
        // For example, state 3 gives color_23AA42, while state 7 matches no case and keeps
        // color_333333.
        switch (item.getUpdateState()) {
            case 1:
                progressInfoColor = ContextCompat.getColor(getContext(), R.color.color_336CE6);
                break;
            case 2:
                progressInfoColor = ContextCompat.getColor(getContext(), R.color.color_333333);
                break;
            case 3:
                progressInfoColor = ContextCompat.getColor(getContext(), R.color.color_23AA42);
                break;
            case 4:
                progressInfoColor = ContextCompat.getColor(getContext(), R.color.color_F84545);
                break;
        }
        helper.setTextColor(R.id.progressInfo, progressInfoColor);
        helper.setText(R.id.progressInfo, item.getUpdateInfo());
    }
}
