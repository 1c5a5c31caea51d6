// Stand-in for FastBle's BleNotifyCallback (com.clj.fastble, not served).
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    // 每条通知调用一次，data 为通知的原始值
    public abstract void onCharacteristicChanged(byte[] data);
}
