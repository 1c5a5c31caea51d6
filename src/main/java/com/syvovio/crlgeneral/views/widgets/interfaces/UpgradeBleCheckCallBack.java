package com.syvovio.crlgeneral.views.widgets.interfaces;

/**
 * Reports a row's check state together with its name and address.
 */
public interface UpgradeBleCheckCallBack {
    void checkedCallBack(int position, boolean check, String name, String address);
}
