// Stand-in for WifiUtils' ConnectionSuccessListener: tells whether joining a network was started.
package com.thanosfisherman.wifiutils.wifiConnect;

public interface ConnectionSuccessListener {
    void isSuccessful(boolean isSuccess);
}
