/*
 * Wraps android.util.Log's error, debug and info calls behind one switch, isShowLog, so all output
 * through this class can be turned off at runtime.
 */
package com.syvovio.crlgeneral.utils;

import android.util.Log;

public class LogUtil {

    /**
     * Default tag for the one-argument methods; the two-argument overloads use their own TAG
     * parameter, which shadows this field.
     */
    private String TAG = "logInfo";
    private static LogUtil logUtil;
    /**
     * Starts true; setShowLog(false) silences every log method here.
     */
    private boolean isShowLog = true;

    private LogUtil() {

    }

    public static LogUtil getInstance() {
        if (logUtil == null) {
            logUtil = new LogUtil();
        }
        return logUtil;
    }

    public boolean isShowLog() {
        return isShowLog;
    }

    public void setShowLog(boolean showLog) {
        isShowLog = showLog;
    }

    public void logE(String msg) {
        if (isShowLog) {
            Log.e(TAG, msg);
        }
    }

    public void logE(String TAG, String msg) {
        if (isShowLog) {
            Log.e(TAG, msg);
        }
    }

    public void logD(String msg) {
        if (isShowLog) {
            Log.d(TAG, msg);
        }
    }

    public void logD(String TAG, String msg) {
        if (isShowLog) {
            Log.d(TAG, msg);
        }
    }

    public void logI(String msg) {
        if (isShowLog) {
            Log.i(TAG, msg);
        }
    }

    public void logI(String TAG, String msg) {
        if (isShowLog) {
            Log.i(TAG, msg);
        }
    }
}
