package com.syvovio.crlgeneral.views.widgets.interfaces;

/**
 * Reports a row's check state together with its MAC and name.
 */
public interface UpgradeBleCheckCallBack {
    void checkedCallBack(int position, boolean checked, String mac, String name);
}
