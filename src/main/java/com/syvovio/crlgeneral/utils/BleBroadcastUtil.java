/*
 * Turns the phone into a connectable BLE advertiser. The singleton keeps the context, manager,
 * adapter, advertiser and GATT server between calls, so the order matters: setContext, then
 * initBLE, then optionally setServer, then startAdvertis, and later stopAdvertise.
 * getBluetoothAddress needs none of this state and supplies the advertised payload.
 */
package com.syvovio.crlgeneral.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;

/**
 * 手机作为BLE外设发送广播（BleBroadCastTestActivity使用）。
 * The advertisement carries this phone's Bluetooth address as text in manufacturer data under
 * company id 0xFFFF (the id reserved for tests), and is connectable so that the GATT server
 * opened by setServer can be reached.
 */
public class BleBroadcastUtil {

    /**
     * Created lazily on the first getInstance call; every caller shares the fields below.
     */
    private static BleBroadcastUtil bleBroadcastUtil;
    private Context context;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeAdvertiser bluetoothLeAdvertiser;
    private BluetoothGattServer bluetoothGattServer;

    private BleBroadcastUtil() {

    }

    public static BleBroadcastUtil getInstance() {
        if (bleBroadcastUtil == null) {
            bleBroadcastUtil = new BleBroadcastUtil();
        }
        return bleBroadcastUtil;
    }

    /**
     * Read by initBLE to get the Bluetooth system service and by setServer to open the GATT
     * server.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 获取本机蓝牙地址，没有蓝牙时返回空字符串。不需要context。
     */
    public String getBluetoothAddress() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = adapter == null ? null : adapter.getAddress();
        // A missing adapter and a null address both become "", so getBytes in startAdvertis never
        // meets null.
        return address == null ? "" : address;
    }

    /**
     * 初始化蓝牙适配器和广播器，需先调用setContext
     */
    public void initBLE() {
        // The context must be set first; if it is still null, this call throws
        // NullPointerException.
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter != null) {
            // null while Bluetooth is off; startAdvertis asks again.
            bluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
        }
    }

    /**
     * 开启GATT服务
     */
    public void setServer() {
        // bluetoothManager comes from initBLE, so calling this earlier throws
        // NullPointerException. The callback only logs connection changes; newState is a
        // BluetoothProfile STATE_ value, for example 2 for connected.
        bluetoothGattServer = bluetoothManager.openGattServer(context, new BluetoothGattServerCallback() {
            @Override
            public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
                LogUtil.getInstance().logE("GATT服务连接状态：" + device.getAddress() + " " + newState);
            }
        });
    }

    /**
     * 开始广播
     *
     * @param speed   0 低功耗，1 均衡，2 低延迟
     * @param timeout 广播时长，毫秒（最大180000）
     */
    public void startAdvertis(int speed, int timeout) {
        // Looks the advertiser up again in case Bluetooth was off during initBLE and has been
        // turned on since.
        if (bluetoothLeAdvertiser == null && bluetoothAdapter != null) {
            bluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
        }
        if (bluetoothLeAdvertiser == null) {
            LogUtil.getInstance().logE("蓝牙未开启或不支持广播");
            return;
        }
        // Any speed other than 1 or 2 keeps low power, so speed 5 advertises in low-power mode.
        int mode = AdvertiseSettings.ADVERTISE_MODE_LOW_POWER;
        switch (speed) {
            case 1:
                mode = AdvertiseSettings.ADVERTISE_MODE_BALANCED;
                break;
            case 2:
                mode = AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY;
                break;
        }
        // The builder throws IllegalArgumentException for timeouts above 180000 ms, and 0 means
        // advertise until stopped.
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(mode)
                .setTimeout(timeout)
                .setConnectable(true)
                .build();
        // The payload is the address text as bytes: 17 bytes for an address in the form
        // AA:BB:CC:DD:EE:FF, plus the 2-byte company id and 2 header bytes, makes 21, inside the
        // 31-byte legacy advertising limit. An empty address sends an empty payload.
        AdvertiseData data = new AdvertiseData.Builder()
                .addManufacturerData(0xFFFF, getBluetoothAddress().getBytes())
                .build();
        // Returns at once; success or failure is reported later to advertiseCallback.
        bluetoothLeAdvertiser.startAdvertising(settings, data, advertiseCallback);
    }

    /**
     * 停止广播
     */
    public void stopAdvertise() {
        if (bluetoothLeAdvertiser != null) {
            // Passing the same callback object that started advertising tells the stack which
            // advertisement to stop.
            bluetoothLeAdvertiser.stopAdvertising(advertiseCallback);
        }
    }

    /**
     * A single shared instance, so that startAdvertis and stopAdvertise name the same
     * advertisement; errorCode is one of the ADVERTISE_FAILED_ constants of AdvertiseCallback.
     */
    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            LogUtil.getInstance().logE("广播开启成功");
        }

        @Override
        public void onStartFailure(int errorCode) {
            LogUtil.getInstance().logE("广播开启失败：" + errorCode);
        }
    };
}
