// Stand-in for Kongzue Dialog v2's SelectDialog: an AlertDialog with two buttons.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Each button closes the dialog and calls its listener. The back key does not close it, so one
 * of the two listeners always runs.
 */
public class SelectDialog {

    public static AlertDialog show(Context context, String title, String msg,
                                   String okButtonCaption, DialogInterface.OnClickListener onOkButtonClickListener,
                                   String cancelButtonCaption, DialogInterface.OnClickListener onCancelButtonClickListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(okButtonCaption, onOkButtonClickListener)
                .setNegativeButton(cancelButtonCaption, onCancelButtonClickListener)
                .show();
    }
}
