/*
 * Shows a popup with one true row and one false row, and sends the tapped row's label text through
 * PopOnlyTextCallBack before closing. Only the two row areas listen for clicks. Their inner
 * TextViews are kept only to read the labels.
 */
package com.syvovio.crlgeneral.views.widgets.popupwindows;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.utils.interfaces.PopOnlyTextCallBack;

import razerdp.basepopup.BasePopupWindow;

public class SelectEhcpsrvPop extends BasePopupWindow implements View.OnClickListener{

    private PopOnlyTextCallBack popOnlyTextCallBack;
    private LinearLayout trueArea, falseArea;
    private TextView trueText, falseText;
    public SelectEhcpsrvPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_select_ehcpsrv);
        initView(contentView);
        return contentView;
    }

    private void initView(View contentView){
        trueArea = contentView.findViewById(R.id.ehcpsrv_true_area);
        trueText = contentView.findViewById(R.id.ehcpsrv_true);
        trueArea.setOnClickListener(this);

        falseArea = contentView.findViewById(R.id.ehcpsrv_false_area);
        falseText = contentView.findViewById(R.id.ehcpsrv_false);
        falseArea.setOnClickListener(this);
    }

    public void setPopOnlyTextCallBack(PopOnlyTextCallBack popOnlyTextCallBack) {
        this.popOnlyTextCallBack = popOnlyTextCallBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ehcpsrv_true_area:
                if (popOnlyTextCallBack != null){
                    // The callback receives the label as the layout shows it, not a boolean.
                    // Changing that label text in the layout changes the value the receiver gets.
                    popOnlyTextCallBack.itemSelect(trueText.getText().toString());
                }
                // Dismiss runs after the callback, and it runs whether or not a callback is set.
                dismiss();
                break;
            case R.id.ehcpsrv_false_area:
                if (popOnlyTextCallBack != null){
                    popOnlyTextCallBack.itemSelect(falseText.getText().toString());
                }
                dismiss();
                break;
        }
    }
}
