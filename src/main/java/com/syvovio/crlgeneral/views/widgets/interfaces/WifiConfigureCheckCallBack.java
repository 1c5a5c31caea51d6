/*
 * Reports per-row events by position: a check change, a password show/hide toggle, and edited text
 * with its wlanType.
 */
package com.syvovio.crlgeneral.views.widgets.interfaces;

public interface WifiConfigureCheckCallBack {
    void checkCallBack(int position, boolean check);
    void showOrHideCallBack(int position, boolean showOrHideWlanpwd);
    void editTextEditCallBack(int position, String wlanType, String text);
}
