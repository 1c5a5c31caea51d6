/*
 * Shows a dialog with a download progress bar and a cancel button. onCreate sets the layout and
 * binds the views, setProgress then moves the bar, and cancel stops every Aria download task and
 * closes the dialog.
 */
package com.syvovio.crlgeneral.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.syvovio.crlgeneral.R;

public class ProgressDialog extends Dialog {

    private String downloadUrl;
    private String fileName;

    @BindView(R.id.noticeTitle)
    TextView noticeTitle;

    @BindView(R.id.downloadProgress)
    ProgressBar downloadProgress;

    @BindView(R.id.cancel)
    Button cancel;

    private boolean isForcedUpdate;


    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        ButterKnife.bind(this);
        // The bar starts at 50 each time the dialog is created.
        downloadProgress.setProgress(50);
    }

    public void setProgress(int progress){
        // downloadProgress is bound only once onCreate has run, so a call before the dialog is
        // first shown throws NullPointerException.
        downloadProgress.setProgress(progress);
    }

    @OnClick(R.id.cancel)
    public void click(){
        Aria.download(this).stopAllTask();
        dismiss();
    }
}
