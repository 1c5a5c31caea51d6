/*
 * Lists log entries, putting each bean's log text into the row's single text view.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.LogBean;

import java.util.List;

public class AdapterLog extends BaseQuickAdapter<LogBean, BaseViewHolder> {

    public AdapterLog(int layoutResId, List<LogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogBean item) {
        // Nothing else in the row is bound, so any other views keep their layout values.
        helper.setText(R.id.service_content, item.getLog());
    }
}
