/*
 * Two no-argument notifications, one for an opened state, one for closed.
 */
package com.syvovio.crlgeneral.utils.interfaces;

public interface BluetoothStateCheckCallBack {
    void BlueToothOpend();

    void BlueToothClosed();
}
