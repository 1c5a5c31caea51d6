/*
 * A modal notice dialog with a title, a text and a single button. The setters only store values in
 * fields; onCreate copies them into the views when the dialog is first shown. Text set after that
 * first show therefore does not reach the screen. A null callback is allowed and simply skipped.
 */
package com.syvovio.crlgeneral.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.views.widgets.interfaces.DialogCallBack;

/**
 * 只带提示文字的弹框（布局dialog_only_notice）：确认按钮回调sure("")，返回键取消时回调cancel()
 */
public class OnlyNoticeTextDialog extends Dialog {

    /**
     * Empty defaults, so an unset title or text shows blank instead of failing on null.
     */
    private String titleContent = "";
    private String contentInfo = "";
    private DialogCallBack dialogCallBack;

    public OnlyNoticeTextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_only_notice);
        TextView title = findViewById(R.id.title);
        TextView content = findViewById(R.id.content);
        Button confirm = findViewById(R.id.confirm);
        title.setText(titleContent);
        content.setText(contentInfo);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not fire the cancel listener, so confirming calls sure and never
                // cancel.
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.sure("");
                }
            }
        });
        // Touches outside the dialog are ignored, so only Back or an explicit cancel call reaches
        // the cancel listener below.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialogCallBack != null) {
                    dialogCallBack.cancel();
                }
            }
        });
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public void setContentInfo(String contentInfo) {
        this.contentInfo = contentInfo;
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }
}
