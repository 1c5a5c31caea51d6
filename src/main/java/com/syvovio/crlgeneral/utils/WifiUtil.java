/*
 * Lazily created singleton that forwards Wi-Fi enable, scan and connect requests to the WifiUtils
 * library, building a fresh builder from the stored context on every call.
 */
package com.syvovio.crlgeneral.utils;

import android.content.Context;

import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

public class WifiUtil {
    private static WifiUtil wifiUtil;
    /**
     * setContext must run before any other method; until then this is null and each call hands
     * null to WifiUtils.withContext.
     */
    private Context context;
    public static WifiUtil getInstance() {
        if(wifiUtil==null) {
            wifiUtil=new WifiUtil();
        }
        return wifiUtil;
    }

    public void setContext(Context context) {
       this.context=context;
    }
    public void enAbleWifi(WifiStateListener wifiStateListener) {
        WifiUtils.withContext(context).enableWifi(wifiStateListener);
    }

    public void scanWifi(ScanResultsListener scanResultsListener) {
        WifiUtils.withContext(context).scanWifi(scanResultsListener).start();
    }
    public void connectOpenWifi(String ssid,String pwd,ConnectionSuccessListener connectionSuccessListener) {
        WifiUtils.withContext(context).connectWith(ssid,pwd).onConnectionResult(connectionSuccessListener).start();
    }
}
