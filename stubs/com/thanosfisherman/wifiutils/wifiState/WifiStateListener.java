// Stand-in for WifiUtils' WifiStateListener: tells whether Wi-Fi could be turned on.
package com.thanosfisherman.wifiutils.wifiState;

public interface WifiStateListener {
    void isSuccess(boolean isSuccess);
}
