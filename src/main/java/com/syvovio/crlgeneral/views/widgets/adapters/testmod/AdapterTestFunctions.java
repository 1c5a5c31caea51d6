/*
 * Lists test-mode functions, putting each TestFunctionBean's name into the functionName text view
 * of the row layout given to the constructor.
 */
package com.syvovio.crlgeneral.views.widgets.adapters.testmod;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.testmod.TestFunctionBean;

import java.util.List;

public class AdapterTestFunctions extends BaseQuickAdapter<TestFunctionBean, BaseViewHolder> {
    public AdapterTestFunctions(int layoutResId, @Nullable List<TestFunctionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestFunctionBean item) {
        // Only the name is bound, so this adapter handles no row clicks.
        helper.setText(R.id.functionName, item.getFunctionName());
    }
}
