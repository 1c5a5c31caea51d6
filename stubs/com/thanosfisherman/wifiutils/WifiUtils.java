// Stand-in for WifiUtils: turns Wi-Fi on, scans and joins a network through android.net.wifi.WifiManager.
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Every listener is called on the main thread. Turning Wi-Fi on and scanning each wait at most
 * 10 s for the system's broadcast: then Wi-Fi counts as off, and the scan hands over the results
 * the system has at that time. With a null context Wi-Fi counts as off, a scan finds nothing and a
 * connection fails.
 */
public class WifiUtils {

    private static final long TIMEOUT_MS = 10000;
    private final Context context;
    private final WifiManager wifiManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ScanResultsListener scanResultsListener;
    private String ssid;
    private String password;
    private ConnectionSuccessListener connectionSuccessListener;

    private WifiUtils(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        this.wifiManager = this.context == null ? null : (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context);
    }

    public void enableWifi(final WifiStateListener listener) {
        if (wifiManager == null) {
            post(() -> listener.isSuccess(false));
            return;
        }
        if (wifiManager.isWifiEnabled() || (wifiManager.setWifiEnabled(true) && wifiManager.isWifiEnabled())) {
            post(() -> listener.isSuccess(true));
            return;
        }
        // Turning on takes a while on a device: wait for the (sticky) state broadcast.
        waitForBroadcast(WifiManager.WIFI_STATE_CHANGED_ACTION, new Result() {
            @Override
            public boolean isReady(Intent intent) {
                return intent == null || intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1) == WifiManager.WIFI_STATE_ENABLED;
            }

            @Override
            public void deliver() {
                listener.isSuccess(wifiManager.isWifiEnabled());
            }
        });
    }

    public WifiUtils scanWifi(ScanResultsListener scanResultsListener) {
        this.scanResultsListener = scanResultsListener;
        return this;
    }

    public WifiUtils connectWith(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        return this;
    }

    public WifiUtils onConnectionResult(ConnectionSuccessListener connectionSuccessListener) {
        this.connectionSuccessListener = connectionSuccessListener;
        return this;
    }

    /**
     * Runs the scan or the connection set up before it.
     */
    public void start() {
        if (ssid != null) {
            final boolean success = connect();
            if (connectionSuccessListener != null) {
                post(() -> connectionSuccessListener.isSuccessful(success));
            }
        } else if (scanResultsListener != null) {
            if (wifiManager == null) {
                post(() -> scanResultsListener.onScanResults(new ArrayList<ScanResult>()));
                return;
            }
            final BroadcastReceiver receiver = waitForBroadcast(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION, new Result() {
                @Override
                public boolean isReady(Intent intent) {
                    return true;
                }

                @Override
                public void deliver() {
                    List<ScanResult> results = wifiManager.getScanResults();
                    scanResultsListener.onScanResults(results == null ? new ArrayList<ScanResult>() : results);
                }
            });
            if (!wifiManager.startScan()) {
                // No scan will run now: hand over what the system already has.
                post(() -> receiver.onReceive(context, null));
            }
        }
    }

    /**
     * Adds the network (open when the password is empty, else WPA) and asks the system to join it.
     */
    private boolean connect() {
        if (wifiManager == null) {
            return false;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = wifiManager.addNetwork(config);
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }

    private interface Result {
        /** intent is null when the wait timed out. */
        boolean isReady(Intent intent);

        void deliver();
    }

    /**
     * Calls result.deliver() once, on the first matching broadcast or after the timeout, whichever
     * comes first.
     */
    private BroadcastReceiver waitForBroadcast(String action, final Result result) {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            private boolean done;

            @Override
            public void onReceive(Context c, Intent intent) {
                if (!done && result.isReady(intent)) {
                    done = true;
                    mainHandler.removeCallbacksAndMessages(this);
                    context.unregisterReceiver(this);
                    result.deliver();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(action));
        mainHandler.postAtTime(() -> receiver.onReceive(context, null), receiver,
                SystemClock.uptimeMillis() + TIMEOUT_MS);
        return receiver;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
