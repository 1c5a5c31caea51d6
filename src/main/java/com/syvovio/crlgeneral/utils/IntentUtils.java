/*
 * Starts screens and system actions through intents: moving to another activity with up to two
 * extras, opening a file picker, installing an APK through a FileProvider URI, and composing an
 * email. Extras are stored under the keys held in paramOne and paramTwo, so the started activity
 * must read them with the same keys. The navigation overloads differ only in which extras they add
 * and whether the calling activity is finished.
 */
package com.syvovio.crlgeneral.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.Serializable;

public class IntentUtils {

    private static IntentUtils intentUtils;
    /**
     * Extra key for the first argument; paramTwo holds the key for the second. Both are public
     * instance fields, so changing them changes the keys for all later calls.
     */
    public String paramOne = "ParamOne";
    public String paramTwo = "ParamTwo";

    private IntentUtils() {

    }

    public static IntentUtils getInstance() {
        if (intentUtils == null) {
            intentUtils = new IntentUtils();
        }
        return intentUtils;
    }

    /**
     * This overload always finishes the caller after starting the next activity; use an isFinish
     * overload to keep the caller on the back stack.
     */
    public void toNextActivity(Activity context, Class<?> nextActivity) {
        Intent intent = new Intent();
        intent.setClass(context, nextActivity);
        context.startActivity(intent);
        context.finish();
    }

    public void toNextActivity(Activity context, Class<?> nextActivity, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(context, nextActivity);
        context.startActivity(intent);
        if (isFinish) {
            context.finish();
        }
    }

    public void toNextActivity(Activity context, Class<?> nextActivity, boolean isFinish, String argument) {
        Intent intent = new Intent();
        intent.setClass(context, nextActivity);
        intent.putExtra(paramOne, argument);
        context.startActivity(intent);
        if (isFinish) {
            context.finish();
        }
    }

    public void toNextActivity(Activity context, Class<?> nextActivity, boolean isFinish, Serializable object) {
        Intent intent = new Intent();
        intent.setClass(context, nextActivity);
        intent.putExtra(paramOne, object);
        context.startActivity(intent);
        if (isFinish) {
            context.finish();
        }
    }

    /**
     * Puts a Serializable under paramOne and an int under paramTwo; the receiver reads them with
     * getSerializableExtra and getIntExtra.
     */
    public void toNextActivity(Activity context, Class<?> nextActivity, boolean isFinish, Serializable object, int argument) {
        Intent intent = new Intent();
        intent.setClass(context, nextActivity);
        intent.putExtra(paramOne, object);
        intent.putExtra(paramTwo, argument);
        context.startActivity(intent);
        if (isFinish) {
            context.finish();
        }
    }

    public void toNextActivity(Activity context, Class<?> nextActivity, boolean isFinish, String argumentOne, int argumentTwo) {
        Intent intent = new Intent();
        intent.setClass(context, nextActivity);
        intent.putExtra(paramOne, argumentOne);
        intent.putExtra(paramTwo, argumentTwo);
        context.startActivity(intent);
        if (isFinish) {
            context.finish();
        }
    }

    public void toNextActivity(Activity context, Class<?> nextActivity, boolean isFinish, String argumentOne, String argumentTwo) {
        Intent intent = new Intent();
        intent.setClass(context, nextActivity);
        intent.putExtra(paramOne, argumentOne);
        intent.putExtra(paramTwo, argumentTwo);
        context.startActivity(intent);
        if (isFinish) {
            context.finish();
        }
    }

    /**
     * Opens a chooser for any openable file; the picked URI arrives in the activity's
     * onActivityResult with filePathResultCode. If no picker is installed, the exception is caught
     * and nothing happens.
     */
    public void OpenFileChoser(Activity activity, int filePathResultCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(
                    Intent.createChooser(intent, "选择文件"),
                    filePathResultCode);
        } catch (ActivityNotFoundException ex) {
            // 没有可用的文件选择器时忽略
        }
    }

    /**
     * 安装apk
     *
     * @param context context
     * @param apkPath apk的文件路径
     */
    public void toInstallApk(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority is the package name plus ".fileprovider", which must match the provider
        // declared in the manifest, or getUriForFile throws IllegalArgumentException; the
        // read-permission flag lets the installer open that URI.
        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        context.startActivity(intent);

    }

    public void shareFileByEmail(Context context, String subject, String content) {
        // ACTION_SENDTO with a mailto URI limits handlers to email apps; if none is installed,
        // startActivity throws ActivityNotFoundException, which callers must be ready for.
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:share@mail.example"));
        data.putExtra(Intent.EXTRA_SUBJECT, subject);
        data.putExtra(Intent.EXTRA_TEXT, content);
        context.startActivity(data);
    }
}
