package com.syvovio.crlgeneral.utils.interfaces;

/**
 * isConnected says whether the item at position is connected: the tap disconnects or connects it.
 */
public interface BluetoothConnectBtnCallBack {
    void connectOrDisConnect(boolean isConnected, int position);
}
