// Stand-in for Kongzue Dialog v2's InputDialog: an AlertDialog with one EditText.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;

/**
 * OK hands the dialog and the typed text to the listener, which closes the dialog itself; Cancel
 * only closes it. tips is taken and not used (the app passes "").
 */
public class InputDialog {

    public static AlertDialog show(Context context, String title, String tips, final InputDialogOkButtonClickListener listener) {
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Set after show so that OK does not close the dialog before the listener decides.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, input.getText().toString());
            }
        });
        return dialog;
    }
}
