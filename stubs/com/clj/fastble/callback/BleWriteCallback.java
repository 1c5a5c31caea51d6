// Stand-in for FastBle's BleWriteCallback (com.clj.fastble, not served).
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    // 分包写入时每包调用一次：current 从1开始，total 为总包数，justWrite 为刚写入的这一包
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
