// Stand-in for FastBle's BleScanCallback (com.clj.fastble, not served).
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    // 每发现一台新设备（按MAC去重）调用一次
    public abstract void onScanning(BleDevice bleDevice);

    // 扫描时间到后，带上这次发现的全部设备
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
