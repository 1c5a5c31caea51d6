/*
 * Shares text or a file URI through an ACTION_SEND intent. A Builder collects the activity,
 * content type, payload, optional target component, request code and chooser choice, and build()
 * copies them into a new ShareUtil. shareBySystem then runs in a fixed order: checkShareParam
 * rejects missing inputs, createShareIntent builds the intent for the content type, the intent is
 * optionally wrapped in a system chooser, and it is started only if some activity resolves it.
 * Failures in the checks and in building the intent are logged and return quietly; a missing
 * handler ends the call with no log.
 */
package com.syvovio.crlgeneral.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class ShareUtil {

    private static final String TAG = "ShareUtil";
    private Activity activity;
    private String contentType;
    private String title;
    private Uri shareFileUri;
    private String contentText;
    private String componentPackageName;
    private String componentClassName;
    private int requestCode;
    /**
     * When true, the share intent is wrapped in a system chooser titled by title.
     */
    private boolean forcedUseSystemChooser;

    public static class Builder {

        /**
         * Defaults: a generic file type, no request code (-1 means plain startActivity), and the
         * system chooser on.
         */
        private String contentType = ShareContentType.FILE;
        private Activity activity;
        private String title;
        private Uri shareFileUri;
        private String textContent;
        private String componentPackageName;
        private String componentClassName;
        private int requestCode = -1;
        private boolean forcedUseSystemChooser = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(@ShareContentType String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTextContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        /**
         * Both names must be non-empty for the target component to be applied; if either is empty,
         * the intent stays open to any matching app.
         */
        public Builder setShareToComponent(String packageName, String className) {
            this.componentPackageName = packageName;
            this.componentClassName = className;
            return this;
        }

        /**
         * Any value other than -1 makes shareBySystem use startActivityForResult with it.
         */
        public Builder setOnActivityResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder forcedUseSystemChooser(boolean forced) {
            this.forcedUseSystemChooser = forced;
            return this;

        }

        public ShareUtil build() {
            return new ShareUtil(this);
        }
    }

    private ShareUtil(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.title = builder.title;
        this.shareFileUri = builder.shareFileUri;
        this.contentText = builder.textContent;
        this.componentPackageName = builder.componentPackageName;
        this.componentClassName = builder.componentClassName;
        this.requestCode = builder.requestCode;
        this.forcedUseSystemChooser = builder.forcedUseSystemChooser;
    }

    public void shareBySystem() {
        // The checks run before the intent is built, so createShareIntent can rely on a non-empty
        // type and, for non-text types, a non-null URI.
        if (!checkShareParam()) {
            return;
        }

        Intent intent = createShareIntent();
        if (intent == null) {
            Log.e(TAG, "shareBySystem cancel.");
            return;
        }
        if (title == null) {
            title = "";
        }
        if (forcedUseSystemChooser) {
            intent = Intent.createChooser(intent, title);
        }
        // If no activity can handle the intent, nothing is started and nothing is logged; a
        // request code of -1 selects startActivity, any other value selects
        // startActivityForResult, and exceptions from starting are logged.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                if (requestCode != -1) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }

    }

    private Intent createShareIntent() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Setting a component makes the intent explicit, so it goes only to that class.
        if (!TextUtils.isEmpty(componentPackageName) && !TextUtils.isEmpty(componentClassName)) {
            ComponentName componentName = new ComponentName(componentPackageName, componentClassName);
            intent.setComponent(componentName);
        }
        // A string switch would throw on a null contentType, which checkShareParam has already
        // ruled out.
        switch (contentType) {
            case ShareContentType.TEXT:
                intent.putExtra(Intent.EXTRA_TEXT, contentText);
                intent.setType(ShareContentType.TEXT);
                break;
            case ShareContentType.FILE:
            case ShareContentType.IMAGE:
            case ShareContentType.VIDEO:
            case ShareContentType.AUDIO:
                intent.setAction(Intent.ACTION_SEND);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType(contentType);
                intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // shareFileUri is non-null here because checkShareParam requires it for every
                // non-text type.
                Log.d(TAG, "Share uri: " + shareFileUri.toString());

                // On API 19 and below, read access is granted directly to each package that
                // resolves the intent with the default-only match.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfo) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, shareFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                break;
            // An unsupported type returns null, which shareBySystem logs as a cancelled share;
            // checkShareParam lets such a type through as long as a URI is set, so this is where
            // it is caught.
            default:
                Log.e(TAG, this.contentType + " is not support share type.");
                intent = null;
                break;
        }
        return intent;
    }

    private boolean checkShareParam() {
        if (this.activity == null) {
            Log.e(TAG, "activity is null.");
            return false;
        }
        if (TextUtils.isEmpty(this.contentType)) {
            Log.e(TAG, "Share content type is empty.");
            return false;
        }

        if (ShareContentType.TEXT.equals(this.contentType)) {
            if (TextUtils.isEmpty(this.contentText)) {
                Log.e(TAG, "Share text context is empty.");
                return false;
            }
        } else {
            if (this.shareFileUri == null) {
                Log.e(TAG, "Share file path is null.");
                return false;
            }
        }

        return true;
    }

}
