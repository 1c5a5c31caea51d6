/*
 * Receives one int choice; SelectDeviceTypePop sends codes 0 to 3.
 */
package com.syvovio.crlgeneral.views.widgets.interfaces;

public interface PopItemSelectCallBack {
    void selectValue(int value);
}
