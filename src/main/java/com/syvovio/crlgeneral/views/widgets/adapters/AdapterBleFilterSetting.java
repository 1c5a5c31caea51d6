/*
 * Lists filter strings with a delete icon that shows only in edit mode; tapping the icon reports
 * the item's position through the registered callback.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.utils.interfaces.BleFilterDeleteCallBack;

import java.util.List;

public class AdapterBleFilterSetting extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean isEdit;

    private BleFilterDeleteCallBack bleFilterDeleteCallBack;

    public AdapterBleFilterSetting(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Does not refresh the list: rows already bound keep their icon visibility until they are
     * rebound, so callers need to notify the adapter.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        helper.setText(R.id.filter_value, item);
        ImageView imageView = helper.getView(R.id.delete_btn);
        if (isEdit) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so a recycled icon always refers to its current
        // item. The callback field is read at tap time, so a callback set later still applies.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bleFilterDeleteCallBack != null) {
                    bleFilterDeleteCallBack.deleteCallBack(getItemPosition(item));
                }
            }
        });

    }

    public BleFilterDeleteCallBack getBleFilterDeleteCallBack() {
        return bleFilterDeleteCallBack;
    }

    public void setBleFilterDeleteCallBack(BleFilterDeleteCallBack bleFilterDeleteCallBack) {
        this.bleFilterDeleteCallBack = bleFilterDeleteCallBack;
    }
}
