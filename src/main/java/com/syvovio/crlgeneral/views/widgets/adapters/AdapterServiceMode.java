/*
 * Shows a log of service-mode traffic, one text line per ServiceModeBean. Each line has the
 * formatted time in brackets, then a direction tag and then the content. The formatting is done
 * through the shared TimeUtil instance.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.ServiceModeBean;
import com.syvovio.crlgeneral.utils.TimeUtil;

import java.util.List;

public class AdapterServiceMode extends BaseQuickAdapter<ServiceModeBean, BaseViewHolder> {
    public AdapterServiceMode(int layoutResId, @Nullable List<ServiceModeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceModeBean item) {
        // The time the item was sent or received, so a rebind shows the same time.
        String time = TimeUtil.getInstance().getFormatTime(item.getTime(), TimeUtil.getInstance().timeFormat);
        // The receiver flag is the only thing that picks the tag: "recv:" for received items and
        // "send:" for all others. The tag follows the closing bracket with no space, for example
        // "[" + time + "]send:" + content.
        if (item.isReceiver()) {
            holder.setText(R.id.service_content, "[" + time + "]recv:" + item.getContent());
        } else {
            holder.setText(R.id.service_content, "[" + time + "]send:" + item.getContent());
        }
    }
}
