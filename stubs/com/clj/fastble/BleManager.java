// Stand-in for FastBle's BleManager (com.clj.fastble, not served): real BLE on Android's Bluetooth API, only what BleUtil calls.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 扫描一段时间后一次性返回结果；按MAC连接并在服务发现后报告成功；每个连接上的通知和写入排队逐个执行，
 * 写入按20字节分包。所有回调都在主线程，所有状态也只在主线程改动。
 */
public class BleManager {

    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int SPLIT_WRITE_NUM = 20;
    private static final long CONNECT_OVER_TIME = 10000;
    private static final long OPERATE_TIMEOUT = 5000;
    private static final String DISCONNECTED = "device not connected";

    private static BleManager bleManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application context;
    private long scanTimeout = 10000;
    // 扫描到的设备（按MAC），按MAC连接时带上它的名称
    private final Map<String, BleDevice> scannedDevices = new HashMap<>();
    // 正在连接或已连接的设备（按MAC）
    private final Map<String, Connection> connections = new HashMap<>();

    /**
     * Created lazily in a static field that can be set back to null, which gives a new instance on
     * the next call; FastBle's own BleManager keeps one instance in a holder class for the life of
     * the process.
     */
    public static BleManager getInstance() {
        if (bleManager == null) {
            bleManager = new BleManager();
        }
        return bleManager;
    }

    public void init(Application application) {
        context = application;
    }

    public void setScanTimeout(long scanTimeout) {
        this.scanTimeout = scanTimeout;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    public void scan(final BleScanCallback callback) {
        handler.post(() -> new Scan(callback).start());
    }

    public void connect(final String mac, final BleGattCallback callback) {
        handler.post(() -> {
            BleDevice bleDevice = scannedDevices.get(mac);
            if (bleDevice == null) {
                BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
                bleDevice = new BleDevice(device, device.getName());
            }
            Connection old = connections.get(mac);
            if (old != null) {
                old.close();
            }
            new Connection(bleDevice, callback).connect();
        });
    }

    public void notify(final BleDevice bleDevice, final String uuidService, final String uuidNotify,
                       final BleNotifyCallback callback) {
        handler.post(() -> {
            Connection connection = connections.get(bleDevice.getMac());
            if (connection == null) {
                callback.onNotifyFailure(new BleException(DISCONNECTED));
            } else {
                connection.enqueue(() -> connection.enableNotify(uuidService, uuidNotify, callback));
            }
        });
    }

    public void write(final BleDevice bleDevice, final String uuidService, final String uuidWrite,
                      final byte[] data, final BleWriteCallback callback) {
        handler.post(() -> {
            Connection connection = connections.get(bleDevice.getMac());
            if (connection == null) {
                callback.onWriteFailure(new BleException(DISCONNECTED));
            } else {
                connection.enqueue(() -> connection.write(uuidService, uuidWrite, data, callback));
            }
        });
    }

    public boolean isConnected(BleDevice bleDevice) {
        return isConnected(bleDevice.getMac());
    }

    public boolean isConnected(String mac) {
        Connection connection = connections.get(mac);
        return connection != null && connection.connected;
    }

    public void disconnect(final BleDevice bleDevice) {
        handler.post(() -> {
            Connection connection = connections.get(bleDevice.getMac());
            if (connection != null) {
                connection.close();
                connection.gattCallback.onDisConnected(true, connection.bleDevice, connection.gatt,
                        BluetoothGatt.GATT_SUCCESS);
            }
        });
    }

    public List<BluetoothGattService> getBluetoothGattServices(BleDevice bleDevice) {
        Connection connection = connections.get(bleDevice.getMac());
        return connection != null && connection.connected ? connection.gatt.getServices() : null;
    }

    /**
     * 一次扫描：扫描时间到（或扫描失败）时停止，并把发现的设备一次性交给 onScanFinished
     */
    private class Scan extends ScanCallback implements Runnable {
        private final BleScanCallback callback;
        private final Map<String, BleDevice> found = new LinkedHashMap<>();
        private BluetoothLeScanner scanner;
        private boolean finished;

        Scan(BleScanCallback callback) {
            this.callback = callback;
        }

        void start() {
            // With Bluetooth off, this stub reports onScanStarted(false) and then also calls
            // onScanFinished with an empty list; FastBle returns after onScanStarted(false)
            // without finishing the scan.
            scanner = isBlueEnable() ? BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() : null;
            callback.onScanStarted(scanner != null);
            if (scanner == null) {
                finished = true;
                callback.onScanFinished(new ArrayList<>());
                return;
            }
            handler.postDelayed(this, scanTimeout);
            scanner.startScan(null, new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), this);
        }

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            handler.post(() -> {
                BluetoothDevice device = result.getDevice();
                if (finished || found.containsKey(device.getAddress())) {
                    return;
                }
                BleDevice bleDevice = new BleDevice(device, device.getName());
                found.put(device.getAddress(), bleDevice);
                scannedDevices.put(device.getAddress(), bleDevice);
                callback.onScanning(bleDevice);
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            handler.post(this);
        }

        @Override
        public void run() {
            if (finished) {
                return;
            }
            finished = true;
            handler.removeCallbacks(this);
            // 蓝牙已关闭时 stopScan 会抛异常，扫描也已随之停止
            if (isBlueEnable()) {
                scanner.stopScan(this);
            }
            callback.onScanFinished(new ArrayList<>(found.values()));
        }
    }

    /**
     * 设备对一次 GATT 请求的回应：error 为空表示成功
     */
    private interface Step {
        void done(String error);
    }

    /**
     * 一个设备的 GATT 连接。系统回调先转到主线程再处理；通知和写入排队，同一时间只有一个请求在等设备回应。
     */
    private class Connection extends BluetoothGattCallback {
        private final BleDevice bleDevice;
        private final BleGattCallback gattCallback;
        private final LinkedList<Runnable> operations = new LinkedList<>();
        private final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        private final Runnable connectTimeout = () -> connectFail("connect timeout");
        private final Runnable stepTimeout = () -> finishStep("timeout");
        private BluetoothGatt gatt;
        // 服务已发现
        private boolean connected;
        private boolean closed;
        private boolean busy;
        private Step step;

        Connection(BleDevice bleDevice, BleGattCallback gattCallback) {
            this.bleDevice = bleDevice;
            this.gattCallback = gattCallback;
        }

        void connect() {
            connections.put(bleDevice.getMac(), this);
            gattCallback.onStartConnect();
            handler.postDelayed(connectTimeout, CONNECT_OVER_TIME);
            gatt = bleDevice.getDevice().connectGatt(context, false, this);
            if (gatt == null) {
                connectFail("connectGatt fail");
            }
        }

        void connectFail(String description) {
            close();
            gattCallback.onConnectFail(bleDevice, new BleException(description));
        }

        void close() {
            closed = true;
            if (connections.get(bleDevice.getMac()) == this) {
                connections.remove(bleDevice.getMac());
            }
            handler.removeCallbacks(connectTimeout);
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
            // 正在等待和排队中的请求都以失败结束
            finishStep(DISCONNECTED);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, final int status, final int newState) {
            handler.post(() -> {
                if (closed) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!connected && !gatt.discoverServices()) {
                        connectFail("discoverServices fail");
                    }
                } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (connected) {
                        close();
                        gattCallback.onDisConnected(false, bleDevice, gatt, status);
                    } else {
                        connectFail("connect fail, gatt status " + status);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, final int status) {
            handler.post(() -> {
                if (closed || connected) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    connectFail("discover services fail, gatt status " + status);
                    return;
                }
                connected = true;
                handler.removeCallbacks(connectTimeout);
                gattCallback.onConnectSuccess(bleDevice, gatt, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
            handler.post(() -> finishStep(status == BluetoothGatt.GATT_SUCCESS ? null : "gatt status " + status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
            handler.post(() -> finishStep(status == BluetoothGatt.GATT_SUCCESS ? null : "gatt status " + status));
        }

        // Android 12 及以下
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }

        // Android 13 起
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, final BluetoothGattCharacteristic characteristic, byte[] value) {
            final byte[] data = value.clone();
            handler.post(() -> {
                BleNotifyCallback callback = notifyCallbacks.get(characteristic.getUuid());
                if (!closed && callback != null) {
                    callback.onCharacteristicChanged(data);
                }
            });
        }

        void enqueue(Runnable operation) {
            operations.add(operation);
            if (!busy) {
                next();
            }
        }

        // 当前请求结束后调用，开始下一个
        void next() {
            Runnable operation = operations.poll();
            busy = operation != null;
            if (operation != null) {
                operation.run();
            }
        }

        void await(Step step) {
            this.step = step;
            handler.postDelayed(stepTimeout, OPERATE_TIMEOUT);
        }

        void finishStep(String error) {
            if (step == null) {
                return;
            }
            handler.removeCallbacks(stepTimeout);
            Step done = step;
            step = null;
            done.done(error);
        }

        BluetoothGattCharacteristic characteristic(String uuidService, String uuidCharacteristic) {
            BluetoothGattService service = closed ? null : gatt.getService(UUID.fromString(uuidService));
            return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
        }

        void enableNotify(String uuidService, String uuidNotify, final BleNotifyCallback callback) {
            final BluetoothGattCharacteristic characteristic = characteristic(uuidService, uuidNotify);
            BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CCCD);
            String error = null;
            if (characteristic == null) {
                error = closed ? DISCONNECTED : "notify characteristic not found";
            } else if (!gatt.setCharacteristicNotification(characteristic, true)) {
                error = "setCharacteristicNotification fail";
            } else if (descriptor == null) {
                error = "descriptor 0x2902 not found";
            }
            if (error != null) {
                callback.onNotifyFailure(new BleException(error));
                next();
                return;
            }
            await(result -> {
                if (result == null) {
                    notifyCallbacks.put(characteristic.getUuid(), callback);
                    callback.onNotifySuccess();
                } else {
                    callback.onNotifyFailure(new BleException(result));
                }
                next();
            });
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!gatt.writeDescriptor(descriptor)) {
                finishStep("gatt writeDescriptor fail");
            }
        }

        void write(String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
            BluetoothGattCharacteristic characteristic = characteristic(uuidService, uuidWrite);
            if (characteristic == null) {
                callback.onWriteFailure(new BleException(closed ? DISCONNECTED : "write characteristic not found"));
                next();
                return;
            }
            List<byte[]> packets = new ArrayList<>();
            int offset = 0;
            do {
                packets.add(Arrays.copyOfRange(data, offset, Math.min(offset + SPLIT_WRITE_NUM, data.length)));
                offset += SPLIT_WRITE_NUM;
            } while (offset < data.length);
            writePacket(characteristic, packets, 0, callback);
        }

        void writePacket(final BluetoothGattCharacteristic characteristic, final List<byte[]> packets,
                         final int index, final BleWriteCallback callback) {
            await(error -> {
                if (error != null) {
                    callback.onWriteFailure(new BleException(error));
                    next();
                    return;
                }
                callback.onWriteSuccess(index + 1, packets.size(), packets.get(index));
                if (index + 1 < packets.size()) {
                    writePacket(characteristic, packets, index + 1, callback);
                } else {
                    next();
                }
            });
            characteristic.setValue(packets.get(index));
            if (!gatt.writeCharacteristic(characteristic)) {
                finishStep("gatt writeCharacteristic fail");
            }
        }
    }
}
