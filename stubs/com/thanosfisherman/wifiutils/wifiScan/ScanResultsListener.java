// Stand-in for WifiUtils' ScanResultsListener: receives the access points of a Wi-Fi scan.
package com.thanosfisherman.wifiutils.wifiScan;

import android.net.wifi.ScanResult;

import java.util.List;

public interface ScanResultsListener {
    void onScanResults(List<ScanResult> scanResults);
}
