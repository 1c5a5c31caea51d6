/*
 * Runs a bound Android service that owns the single current Bluetooth LE device and reports scan,
 * connect, notify and write results as MyEventBus events instead of return values. A client binds,
 * takes the instance from MyBinder, then calls startScan, connectBle and sendMessageToBle. A
 * successful connect stores the device, copies the matching UUID set into Constant's static
 * fields, and only then starts notifications, which post incoming JSON text as events.
 * connectDevice is shared by connect, reconnect, send, state checks and disconnect, and it stays
 * set after a disconnect.
 */
package com.syvovio.crlgeneral.services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.syvovio.crlgeneral.utils.BleUtil;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.LogUtil;
import com.syvovio.crlgeneral.utils.eventbus.EventIdConstant;
import com.syvovio.crlgeneral.utils.eventbus.MyEventBus;
import com.syvovio.crlgeneral.utils.interfaces.BluetoothStateCheckCallBack;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙请求的service，用于保持蓝牙常链接和一系列操作命令
 */
public class BleService extends Service {

    /**
     * 蓝牙状态监测回调
     */
    private BluetoothStateCheckCallBack bluetoothStateCheckCallBack;

    /**
     * 当前链接的设备
     */
    private BleDevice connectDevice;

    /**
     * The same binder goes to every client and hands back this service instance, so clients call
     * its public methods directly.
     */
    private MyBinder myBinder = new MyBinder();

    /**
     * Created in onCreate and unregistered in onDestroy; it is null before onCreate runs.
     */
    private BluetoothMonitorReceiver bleListenerReceiver = null;

    public class MyBinder extends Binder {
        public BleService getBleService() {
            return BleService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //注册蓝牙变化监听
        bleListenerReceiver = new BluetoothMonitorReceiver();
        IntentFilter bleStateFilter = new IntentFilter();
        bleStateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bleListenerReceiver, bleStateFilter);

        LogUtil.getInstance().logE("蓝牙服务已经创建");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.getInstance().logE("蓝牙服务已经启动");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开始蓝牙搜索
     */
    public void startScan() {
        // Listeners receive the whole found list only when the scan ends, as a
        // BluetoothScanFinished event; each single result is only logged.
        BleUtil.getInstance().startScanBle(new BleScanCallback() {
            @Override
            public void onScanning(BleDevice result) {
                LogUtil.getInstance().logE("蓝牙扫描中");
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                LogUtil.getInstance().logE("蓝牙扫描结束");
                MyEventBus.getInstance().eventBusSendMessage(EventIdConstant.BluetoothScanFinished, "", scanResultList);
            }

            @Override
            public void onScanStarted(boolean success) {
                LogUtil.getInstance().logE("蓝牙扫描已经启动：" + success);
            }
        });
    }

    /**
     * 连接蓝牙
     *
     * @param deviceMac
     */
    public void connectBle(String deviceMac) {
        // Each outcome posts an event carrying the device mac, so the caller learns the result
        // only by listening for these events.
        BleUtil.getInstance().bleConnectDevice(deviceMac, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                //连接失败
                MyEventBus.getInstance().eventBusSendMessage(EventIdConstant.BluetoothConnectFailed, "", bleDevice.getMac());
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                //连接成功
                MyEventBus.getInstance().eventBusSendMessage(EventIdConstant.BluetoothConnectSuccess, "", bleDevice.getMac());
                // Stored before getAllUseUUIDs because that method, startNotify and
                // disconnectDevice all read connectDevice. BluetoothConnectSuccess has already
                // been posted by now, so a listener may next get BluetoothDeviceNotMatch for the
                // same mac.
                connectDevice = bleDevice;
                if (getAllUseUUIDs()) {
                    //启动监听
                    startNotify();
                } else {
                    //断开连接
                    disconnectDevice();
                    // The device stays in connectDevice after this disconnect, so reconnectBle
                    // would try the same mac again.
                    MyEventBus.getInstance().eventBusSendMessage(EventIdConstant.BluetoothDeviceNotMatch, "", bleDevice.getMac());
                }
            }

            // connectDevice is not cleared here, which lets reconnectBle reuse its mac afterwards.
            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                //连接断开
                MyEventBus.getInstance().eventBusSendMessage(EventIdConstant.BluetoothDisconnected, "", bleDevice.getMac());
            }
        });
    }

    /**
     * 使用当前连接设备的mac重新连接
     */
    public void reconnectBle() {
        // With no device connected before, there is nothing to reconnect: that fails at once.
        if (connectDevice == null) {
            MyEventBus.getInstance().eventBusSendMessage(EventIdConstant.BluetoothConnectFailed, "", "");
            return;
        }
        // Goes through connectBle, so the same UUID check and events apply.
        connectBle(connectDevice.getMac());
    }

    /**
     * 开始监听
     */
    private void startNotify() {
        // Reads Constant.service_uuid and notify_uuid when called, so getAllUseUUIDs must already
        // have set them for this device.
        BleUtil.getInstance().monitorNotify(connectDevice, Constant.service_uuid, Constant.notify_uuid
                , new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.e("info", "notify成功");
                        MyEventBus.getInstance().eventBusSendMessage(EventIdConstant.BluetoothNotifySuccess, "", connectDevice.getMac());
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        MyEventBus.getInstance().eventBusSendMessage(EventIdConstant.BluetoothNotifyFail, exception.getDescription()
                                , connectDevice.getMac());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        String message = new String(data);
                        String header = "{";
                        // Adds a missing opening brace to non-empty text. For example, the bytes
                        // of "messageType":2} become {"messageType":2}. Empty text is left as is.
                        if (!TextUtils.isEmpty(message) && !message.startsWith(header)) {
                            Log.e("info", "接收到蓝牙数据,不是{开头：" + message);
                            message = header + message;
                        }
                        // Only text that parses as JSON but lacks messageType is dropped. Text
                        // that fails to parse just has its exception printed and is still posted
                        // below.
                        try {
                            JSONObject checkObj = new JSONObject(message);
                            boolean haveMessageType = checkObj.has("messageType");
                            if (!haveMessageType) {
                                Log.e("info", "当前数据异常：" + message);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The event carries the text, not a parsed object, so listeners parse it
                        // again.
                        MyEventBus.getInstance().eventBusSendMessage(EventIdConstant.BluetoothReceiveNotifyData, "", message);
                    }
                });
    }

    /**
     * 发送消息入口
     *
     * @param data
     */
    public void sendMessageToBle(byte[] data) {
        // When no device is connected, this writes nothing and reports nothing; use the overload
        // with a callback to learn of that case.
        if (connectDevice != null && bluetoothIsConnected()) {
            BleUtil.getInstance().writeToBleDevice(connectDevice, Constant.service_uuid, Constant.write_uuid
                    , data, new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            // The written bytes are turned back into a String for the event. A
                            // failure sends the library's description as the event message with an
                            // empty payload.
                            MyEventBus.getInstance().eventBusSendMessage(EventIdConstant.BluetoothSendMsgSuccess, "", new String(justWrite));
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            MyEventBus.getInstance().eventBusSendMessage(EventIdConstant.BluetoothSendMsgFailed, exception.getDescription(), "");
                        }
                    });
        }
    }

    /**
     * 带回调的写入
     *
     * @param data
     */
    public void sendMessageToBle(byte[] data, final BleWriteCallback bleWriteCallback) {
        // With a null callback, the disconnected case is silent.
        if (connectDevice != null && bluetoothIsConnected()) {
            BleUtil.getInstance().writeToBleDevice(connectDevice, Constant.service_uuid, Constant.write_uuid
                    , data, bleWriteCallback);
        } else {
            // A write while disconnected reports failure at once.
            if (bleWriteCallback != null)
                bleWriteCallback.onWriteFailure(new BleException("device not connected"));
        }
    }

    /**
     * 蓝牙是否已经连接
     * return boolean
     */
    public boolean bluetoothIsConnected() {
        // Without a stored device this returns false without asking the library.
        if (connectDevice == null) {
            return false;
        }
        return BleUtil.getInstance().isConnected(connectDevice);
    }

    /**
     * 通过mac判断当前的连接状态
     *
     * @param mac
     * @return
     */
    public boolean bluetoothIsConnected(String mac) {
        return BleUtil.getInstance().isConnected(mac);
    }

    /**
     * 是否是当前连接的设备
     *
     * @param deviceMac 当前设备mac
     * @return boolean：是否同一台设备
     */
    public boolean currentIsThisDeviceConnected(String deviceMac) {
        // A different mac returns false without any connection check; a matching one is then
        // checked by mac.
        if (connectDevice != null && TextUtils.equals(connectDevice.getMac(), deviceMac)) {
            return bluetoothIsConnected(deviceMac);
        } else {
            return false;
        }
    }

    /**
     * 断开连接
     */
    public void disconnectDevice() {
        // Does nothing without a device, and keeps connectDevice afterwards.
        if (connectDevice != null)
            BleUtil.getInstance().disconnectBleDevice(connectDevice);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    public BluetoothStateCheckCallBack getBluetoothStateCheckCallBack() {
        return bluetoothStateCheckCallBack;
    }

    public void setBluetoothStateCheckCallBack(BluetoothStateCheckCallBack bluetoothStateCheckCallBack) {
        this.bluetoothStateCheckCallBack = bluetoothStateCheckCallBack;
    }

    public BleDevice getConnectDevice() {
        return connectDevice;
    }

    /**
     * Replacing the device changes the target of later sends, reconnects and disconnects without
     * connecting to it.
     */
    public void setConnectDevice(BleDevice connectDevice) {
        this.connectDevice = connectDevice;
    }

    /**
     * 判断设备支持的uuid是哪一套,并更新当前使用的uuid
     */
    private boolean getAllUseUUIDs() {
        // The first service, in list order, that equals either known service UUID wins, and its
        // three UUIDs are copied into Constant's static fields, which every later notify and write
        // uses. The comparison is exact text, and UUID.toString gives lowercase hex, so the
        // constants must be lowercase to match. On a null or empty list, or when nothing matches,
        // it returns false and leaves the static UUIDs unchanged.
        List<BluetoothGattService> services = BleUtil.getInstance().getCurrentDeviceService(connectDevice);
        if (services != null && services.size() > 0) {
            for (BluetoothGattService service : services) {
                String serviceUUID = service.getUuid().toString();
                if (TextUtils.equals(serviceUUID, Constant.d3_service_uuid)) {
                    Constant.service_uuid = Constant.d3_service_uuid;
                    Constant.write_uuid = Constant.d3_write_uuid;
                    Constant.notify_uuid = Constant.d3_notify_uuid;
                    return true;
                } else if (TextUtils.equals(serviceUUID, Constant.d5_service_uuid)) {
                    Constant.service_uuid = Constant.d5_service_uuid;
                    Constant.write_uuid = Constant.d5_write_uuid;
                    Constant.notify_uuid = Constant.d5_notify_uuid;
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 蓝牙开关监听
     */
    public class BluetoothMonitorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    /**
                     * 蓝牙开关状态监听
                     */
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // A missing extra gives 0, which matches neither case below. The
                        // turning-on and turning-off states fall to default and are ignored. The
                        // callback field is read on each broadcast, so setting it later still
                        // takes effect.
                        int bleState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (bleState) {
                            case BluetoothAdapter.STATE_OFF:
                                if (bluetoothStateCheckCallBack != null)
                                    bluetoothStateCheckCallBack.BlueToothClosed();
                                break;
                            case BluetoothAdapter.STATE_ON:
                                if (bluetoothStateCheckCallBack != null)
                                    bluetoothStateCheckCallBack.BlueToothOpend();
                                break;
                            default:
                                break;
                        }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; it does not disconnect the current device.
        unregisterReceiver(bleListenerReceiver);
    }
}
