package com.syvovio.crlgeneral.utils.interfaces;

/**
 * The flag is chooses connect or disconnect for the item at position.
 */
public interface BluetoothConnectBtnCallBack {
    void connectOrDisConnect(boolean is, int position);
}
