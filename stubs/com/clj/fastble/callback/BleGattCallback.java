// Stand-in for FastBle's BleGattCallback (com.clj.fastble, not served).
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class BleGattCallback {

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    // called only once service discovery has finished
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    // isActiveDisConnected: true when disconnect() was called, false when the link dropped
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
