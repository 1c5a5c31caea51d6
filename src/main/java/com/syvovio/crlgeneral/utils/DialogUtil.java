/*
 * Builds and shows the app's dialogs from one shared instance: notice dialogs, confirm/cancel
 * prompts, a text input prompt, a loading spinner, a progress dialog, and two input forms that
 * validate CAN and RS422 message fields before handing them to a callback. Every show method
 * builds its dialog from the context stored by setContext, so the caller must set it before
 * calling any of them. The loading and progress dialogs are kept in fields so later calls can
 * dismiss or update them. The form and prompt methods report outcomes only through the callback
 * passed in, and check it for null before each call.
 */
package com.syvovio.crlgeneral.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.utils.interfaces.DialogGeneralCallBack;
import com.syvovio.crlgeneral.utils.interfaces.DialogOnlyNoticeCallBack;
import com.syvovio.crlgeneral.utils.interfaces.DialogSetRs422CallBack;
import com.syvovio.crlgeneral.utils.interfaces.InputDialogCallBack;
import com.syvovio.crlgeneral.views.widgets.OnlyNoticeTextDialog;
import com.syvovio.crlgeneral.views.widgets.ProgressDialog;
import com.syvovio.crlgeneral.views.widgets.interfaces.DialogCallBack;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.math.BigInteger;

public class DialogUtil {

    /**
     * Context used to build every dialog; it stays null until setContext is called.
     */
    private Context context;
    /**
     * Created by the first getInstance call and reused afterwards, so all callers share its
     * context and dialog fields.
     */
    private static DialogUtil dialogUtil;
    /**
     * Loading dialog from the latest showLoadingDialog call, kept so dismissLoadingDialog can
     * close it.
     */
    private ZLoadingDialog zLoadingDialog;

    private DialogUtil() {
    }

    public static DialogUtil getInstance() {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil();
        }
        return dialogUtil;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Must be called before any show method; replacing it affects only dialogs shown afterwards,
     * since each dialog is built from the context current at its show call.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Builds the notice dialog with the no-shadow style and hands it the callback;
     * OnlyNoticeTextDialog decides when that callback fires.
     */
    public void showOnlyNoticeTextDialog(String title, String content, DialogCallBack dialogCallBack) {
        OnlyNoticeTextDialog dialog = new OnlyNoticeTextDialog(getContext(), R.style.DialogStyleNoShadow);
        dialog.setTitleContent(title);
        dialog.setContentInfo(content);
        dialog.setDialogCallBack(dialogCallBack);
        dialog.show();
    }

    public void showLoadingDialog() {
        // A new dialog is created on every call and replaces the field, so after two calls without
        // a dismiss in between, only the second one can still be closed here.
        zLoadingDialog = new ZLoadingDialog(getContext());
        // Back press and outside touches are both disabled, so the spinner stays until
        // dismissLoadingDialog runs.
        zLoadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                        .setLoadingColor(Color.GREEN)
                        .setHintText("Loading...")
                        .setHintTextSize(16) // 设置字体大小 dp
                        .setHintTextColor(Color.GRAY)
                        .setDurationTime(0.5)
                        .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();

    }

    /**
     * Does nothing if no loading dialog was ever shown; the field is not cleared, so calling it
     * again dismisses the same dialog object again.
     */
    public void dismissLoadingDialog() {
        if (zLoadingDialog != null) {
            zLoadingDialog.dismiss();
            Log.e("info", "调用了取消弹框");
        }
    }

    /**
     * 弹框---只带右边按钮
     *
     * @param title                   标题
     * @param content                 内容
     * @param dialogOnlyNoticeCallBack 回调
     */
    public void showOneBtnDialog(final String title, final String content, final DialogOnlyNoticeCallBack dialogOnlyNoticeCallBack) {
        // Inflates the single-button notice layout and binds the title, text and confirm button
        // when the library calls onBind.
        CustomDialog.show(context, R.layout.dialog_only_notice, new CustomDialog.BindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                Button sure = v.findViewById(R.id.confirm);
                TextView titles = v.findViewById(R.id.title);
                TextView contents = v.findViewById(R.id.content);

                contents.setText(content);
                titles.setText(title);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog before notifying, so sure() runs after dismissal; with
                        // a null callback the button just closes it.
                        dialog.doDismiss();
                        if (dialogOnlyNoticeCallBack != null) {
                            dialogOnlyNoticeCallBack.sure();
                        }
                    }
                });
            }
        });
    }

    public void showInputDialog(final String title, final InputDialogCallBack inputDialogCallBack){
        // Shows a text prompt; on OK it closes the dialog and passes the entered text straight to
        // the callback, with none of the checks the CAN and RS422 forms apply.
        InputDialog.show(context, title,"", new InputDialogOkButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, String inputText) {
                dialog.dismiss();
                if (inputDialogCallBack != null) {
                    inputDialogCallBack.sure(inputText);
                }
            }
        });
    }

    /**
     * 弹框---提示
     *
     * @param title                    标题
     * @param content                  内容
     * @param dialogOnlyNoticeCallBack 回调
     */
    public void showTwoBtnDialog(String title, String content, final DialogOnlyNoticeCallBack dialogOnlyNoticeCallBack) {
        // Button labels come from string resources; the confirm button maps to sure() and the
        // cancel button to cancel(), and neither listener dismisses the dialog itself.
        SelectDialog.show(context, title, content, context.getResources().getString(R.string.btn_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogOnlyNoticeCallBack != null) {
                    dialogOnlyNoticeCallBack.sure();
                }
            }
        }, context.getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogOnlyNoticeCallBack != null) {
                    dialogOnlyNoticeCallBack.cancel();
                }
            }
        });
    }

    /**
     * 设置CAN消息
     */
    public void showSetDeviceCanData(final String title, final DialogGeneralCallBack dialogGeneralCallBack) {
        // Shows a form for a bus id, a hexadecimal CAN id and a data string; the confirm handler
        // checks the fields in a fixed order and stops at the first failure.
        CustomDialog.show(context, R.layout.dialog_set_device_can, new CustomDialog.BindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                final EditText busId = v.findViewById(R.id.bus_id);
                final EditText canId = v.findViewById(R.id.can_id);
                final EditText canData = v.findViewById(R.id.can_message);
                Button cancel = v.findViewById(R.id.cancel);
                TextView tipTitle = v.findViewById(R.id.title);

                tipTitle.setText(title);
                // Cancel only closes the dialog; unlike the RS422 form it does not notify the
                // callback.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

                Button confirm = v.findViewById(R.id.confirm);
                // Each failed check reports a reason through cancel(String) and returns without
                // dismissing, so the form stays open with the user's input for correction.
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 验证输入数据
                        String busIdContent = busId.getText().toString();
                        if (TextUtils.isEmpty(busIdContent)) {
                            if (dialogGeneralCallBack != null) {
                                dialogGeneralCallBack.cancel("please input busInfo");
                            }
                            return;
                        }
                        // Non-numeric input is reported here, before the 0-or-1 pattern below is
                        // tried.
                        if (!DataUtil.getInstance().isNumber(busIdContent)) {
                            if (dialogGeneralCallBack != null) {
                                dialogGeneralCallBack.cancel("BusId support number only");
                            }
                            return;
                        }
                        // Only "0" and "1" (leading zeros allowed) pass; "2" and "1.0" are rejected.
                        if (!busIdContent.matches("0*[01]")) {
                            if (dialogGeneralCallBack != null) {
                                dialogGeneralCallBack.cancel("BusId support 0 or 1");
                            }
                            return;
                        }

                        String canIdContent = canId.getText().toString();
                        if (TextUtils.isEmpty(canIdContent)) {
                            if (dialogGeneralCallBack != null) {
                                dialogGeneralCallBack.cancel("please input CanId");
                            }
                            return;
                        }
                        // The hex format is checked before the range test below, which parses the
                        // text with BigInteger in base 16.
                        if (!DataUtil.getInstance().is16Format(canIdContent)) {
                            if (dialogGeneralCallBack != null) {
                                dialogGeneralCallBack.cancel(getContext().getResources().getString(R.string.enter_right_canId));
                            }
                            return;
                        }
                        // Accepted ids run from 0 to 0x1FFFFFFF (536870911), the 29-bit extended
                        // CAN identifier range; for example "1FFFFFFF" passes and "20000000" is
                        // rejected. BigInteger parses input of any length, so a value with more
                        // hex digits than a long can hold is still compared rather than
                        // overflowing.
                        if ((new BigInteger(canIdContent, 16).signum() < 0) || (new BigInteger(canIdContent, 16).compareTo(BigInteger.valueOf(0x1fffffff)) > 0)) {
                            if (dialogGeneralCallBack != null) {
                                dialogGeneralCallBack.cancel("CanId Out of range");
                            }
                            return;
                        }

                        String canDataContent = canData.getText().toString();
                        if (TextUtils.isEmpty(canDataContent)) {
                            if (dialogGeneralCallBack != null) {
                                dialogGeneralCallBack.cancel("please input CanData");
                            }
                            return;
                        }
                        // The 2048 limit applies to the length as DataUtil.chineseLength measures
                        // it, not to String.length().
                        if (DataUtil.getInstance().chineseLength(canDataContent) > 2048) {
                            if (dialogGeneralCallBack != null) {
                                dialogGeneralCallBack.cancel("Data is too long");
                            }
                            return;
                        }

                        // All checks passed: the dialog closes, then the callback gets the strings
                        // exactly as typed, so a bus id of "01" or a lowercase CAN id like "1a" is
                        // passed on unchanged.
                        dialog.doDismiss();
                        if (dialogGeneralCallBack != null) {
                            dialogGeneralCallBack.confirm(busIdContent, canIdContent, canDataContent);
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置RS422消息
     */
    public void showSetDeviceRs422Data(final String title, final DialogSetRs422CallBack dialogGeneralCallBack) {
        // Shows a form for a port id and a message string; as in the CAN form, validation failures
        // are reported through cancel(String) and leave the form open.
        CustomDialog.show(context, R.layout.dialog_set_device_rs422, new CustomDialog.BindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                final EditText portId = v.findViewById(R.id.port_id);
                final EditText rsData = v.findViewById(R.id.rs_message);
                Button cancel = v.findViewById(R.id.cancel);
                TextView tipTitle = v.findViewById(R.id.title);

                tipTitle.setText(title);
                // Cancel closes the form and reports cancel with an empty message, while the
                // validation failures below always carry text.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        if (dialogGeneralCallBack != null) {
                            dialogGeneralCallBack.cancel("");
                        }
                    }
                });

                Button confirm = v.findViewById(R.id.confirm);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 验证输入数据
                        String portIdContent = portId.getText().toString();
                        // The port id only has to be non-empty; no numeric or range check is
                        // applied.
                        if (TextUtils.isEmpty(portIdContent)) {
                            if (dialogGeneralCallBack != null) {
                                dialogGeneralCallBack.cancel("please input portId");
                            }
                            return;
                        }

                        String rsDataContent = rsData.getText().toString();
                        if (TextUtils.isEmpty(rsDataContent)) {
                            if (dialogGeneralCallBack != null) {
                                dialogGeneralCallBack.cancel("please input message");
                            }
                            return;
                        }

                        // Same 2048 limit as the CAN data field, measured by
                        // DataUtil.chineseLength.
                        if (DataUtil.getInstance().chineseLength(rsDataContent) > 2048) {
                            if (dialogGeneralCallBack != null) {
                                dialogGeneralCallBack.cancel("Data is too long");
                            }
                            return;
                        }

                        // Here the callback runs before the dialog is dismissed, the reverse of
                        // the CAN form's order.
                        if (dialogGeneralCallBack != null) {
                            dialogGeneralCallBack.confirm(portIdContent, rsDataContent);
                        }
                        dialog.doDismiss();
                    }
                });
            }
        });
    }

    /**
     * Progress dialog from the latest showProgressDialog call; setProgressDialogProgress updates
     * only that one.
     */
    private ProgressDialog progressDialog;

    public void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.show();
    }

    /**
     * Ignored until showProgressDialog has run once; the value is passed to the dialog unchanged.
     */
    public void setProgressDialogProgress(int progressNum) {
        if (progressDialog != null) {
            progressDialog.setProgress(progressNum);
        }
    }
}
