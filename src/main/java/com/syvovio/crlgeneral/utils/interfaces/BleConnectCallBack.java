/*
 * Connection outcome callbacks (success, failure, disconnect), each given the affected uuid
 * string.
 */
package com.syvovio.crlgeneral.utils.interfaces;

public interface BleConnectCallBack {
    void connectSuccess(String uuid);
    void connectFail(String uuid);
    void disconnected(String uuid);

}
