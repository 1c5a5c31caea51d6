/*
 * Lists IoT applications, binding each IotApplicationBean's name into the application_name text
 * view of the row layout given to the constructor.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.IotApplicationBean;

import java.util.List;

public class IotApplicationsAdapter extends BaseQuickAdapter<IotApplicationBean, BaseViewHolder> {

    public IotApplicationsAdapter(int layoutResId, @Nullable List<IotApplicationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IotApplicationBean item) {
        helper.setText(R.id.application_name, item.getApplicationName());
    }
}
