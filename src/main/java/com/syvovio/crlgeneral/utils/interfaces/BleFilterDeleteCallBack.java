/*
 * Single-method callback handing the implementer one int type value.
 */
package com.syvovio.crlgeneral.utils.interfaces;

public interface BleFilterDeleteCallBack {
    void deleteCallBack(int type);
}
