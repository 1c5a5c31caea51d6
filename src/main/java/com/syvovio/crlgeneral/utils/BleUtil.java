/*
 * Holds two groups of methods. Instance methods forward to the FastBle BleManager singleton once
 * BleInit has initialised it with the Application. Static builders assemble the command JSON: each
 * starts from message(type), adds its keys in order and turns the map into UTF-8 bytes through
 * toBytes, ready for writeToBleDevice.
 */
package com.syvovio.crlgeneral.utils;

import android.app.Application;
import android.bluetooth.BluetoothGattService;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.syvovio.crlgeneral.beans.MobileConfigureBean;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 蓝牙工具类：包装 FastBle 的 BleManager，并构造发给设备的蓝牙指令。
 *
 * 指令格式（在此统一约定）：一条指令就是与设备回复相对应的最简 JSON，UTF-8 字节，
 * {"messageType":N,...}，N 与调用方等待的回复 messageType 相同；没有包头、长度或校验。
 * 写入时 BleManager 按20字节分包，设备收齐后再拼起来。
 * - 4 查询网络类型；2 设置网络类型 {"networkType":n}；5 4G参数 {"data":{MobileConfigureBean 的字段}}
 * - 0 Wi-Fi 参数 {"data":{"ssid","password"}}；切换到 Wi-Fi 为 2，networkType 为 Wi-Fi，data 同上
 * - 21(0x15) 协议版本，22 基本信息，24 网络信息，25 GPS，30 统计功能是否开启，31 传感器 {"page":n}，33 南向以太网
 * - 23 网络策略（没有处理它的回复，取网络信息旁边空着的编号）
 * - constructCommonInfo、constructQueryBleInfo 把调用方给的 JSON 原样发出
 */
public class BleUtil {

    // 每次扫描的时长
    private static final long SCAN_TIME = 5000;

    /**
     * Created on the first getInstance call; the object keeps no state of its own, since all
     * connection state lives in BleManager.
     */
    private static BleUtil bleUtil;

    private BleUtil() {

    }

    public static BleUtil getInstance() {
        if (bleUtil == null) {
            bleUtil = new BleUtil();
        }
        return bleUtil;
    }

    public void BleInit(Application application) {
        // Must run before any scan, connect or write; the timeout set next makes every scan stop
        // after 5000 ms.
        BleManager.getInstance().init(application);
        BleManager.getInstance().setScanTimeout(SCAN_TIME);
    }

    public void startScanBle(BleScanCallback bleScanCallback) {
        // Found devices and the end of the scan are both reported through the callback.
        BleManager.getInstance().scan(bleScanCallback);
    }

    public void bleConnectDevice(String mac, BleGattCallback bleGattCallback) {
        BleManager.getInstance().connect(mac, bleGattCallback);
    }

    public void monitorNotify(BleDevice bleDevice, String serviceUuid, String notifyUuid, BleNotifyCallback bleNotifyCallback) {
        BleManager.getInstance().notify(bleDevice, serviceUuid, notifyUuid, bleNotifyCallback);
    }

    public void writeToBleDevice(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback bleWriteCallback) {
        // The command goes out as one logical write that BleManager splits into 20-byte packets,
        // so a 45-byte command is sent as 20, 20 and 5 bytes.
        BleManager.getInstance().write(bleDevice, serviceUuid, writeUuid, data, bleWriteCallback);
    }

    public boolean isConnected(BleDevice bleDevice) {
        // The two overloads check by device object or by MAC text.
        return BleManager.getInstance().isConnected(bleDevice);
    }

    public boolean isConnected(String mac) {
        return BleManager.getInstance().isConnected(mac);
    }

    public void disconnectBleDevice(BleDevice bleDevice) {
        BleManager.getInstance().disconnect(bleDevice);
    }

    public List<BluetoothGattService> getCurrentDeviceService(BleDevice bleDevice) {
        return BleManager.getInstance().getBluetoothGattServices(bleDevice);
    }

    public boolean bleIsOpen() {
        return BleManager.getInstance().isBlueEnable();
    }

    public void bleEnable() {
        BleManager.getInstance().enableBluetooth();
    }

    public String byte2hex(byte[] bytes) {
        // Hex formatting is done by DataUtil.
        return DataUtil.getInstance().bytesToHex(bytes);
    }

    public static byte[] constructBleQueryNetworkData() {
        // Produces {"messageType":4}.
        return toBytes(message(4));
    }

    public static byte[] constructBleSetNetworkData(int networkType) {
        // For example, networkType 3 gives {"messageType":2,"networkType":3}.
        Map<String, Object> message = message(Constant.setDeviceNetworkType);
        message.put("networkType", networkType);
        return toBytes(message);
    }

    public static byte[] constructBleSet4GData(MobileConfigureBean mobileConfigureBean) {
        Map<String, Object> message = message(5);
        // The bean's fields become a nested object under data, keyed by field name, a_t included.
        message.put("data", mobileConfigureBean);
        return toBytes(message);
    }

    public static byte[] construcBleDataString(String ssid, String password) {
        // messageType 0 carries only the Wi-Fi credentials: ssid lab with password pw gives
        // {"messageType":0,"data":{"ssid":"lab","password":"pw"}}.
        Map<String, Object> message = message(0);
        message.put("data", wifiData(ssid, password));
        return toBytes(message);
    }

    public static byte[] constructChangeToWiFiData(String ssid, String password) {
        // Same data as construcBleDataString, but sent as messageType 2 with networkType 3 so that
        // the device also switches to Wi-Fi.
        Map<String, Object> message = message(Constant.setDeviceNetworkType);
        message.put("networkType", Constant.deviceNetworkWifiInt);
        message.put("data", wifiData(ssid, password));
        return toBytes(message);
    }

    public static byte[] constructCommonInfo(String separator, String json) {
        // No JSON is built here; text containing multi-byte characters yields more bytes than
        // characters.
        return json.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] constructQueryBleInfo(String json) {
        return json.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] constructGetAgreementVer() {
        // 0x15 equals 21, the protocol-version query.
        return toBytes(message(0x15));
    }

    public static byte[] constructGetBasicInfo() {
        return toBytes(message(22));
    }

    public static byte[] constructGetNetStrategyInfo() {
        return toBytes(message(23));
    }

    public static byte[] constructGetNetInfo() {
        return toBytes(message(24));
    }

    public static byte[] constructGetGPSInfo() {
        return toBytes(message(25));
    }

    public static byte[] constructStatisticsIsOpen() {
        return toBytes(message(30));
    }

    public static byte[] constructGetSensorInfo(int page) {
        // For example, page 2 gives {"messageType":31,"page":2}.
        Map<String, Object> message = message(31);
        message.put("page", page);
        return toBytes(message);
    }

    public static byte[] constructGetSouthBondInfo() {
        return toBytes(message(33));
    }

    private static Map<String, Object> message(int messageType) {
        // LinkedHashMap keeps insertion order, so messageType is always the first key in the JSON.
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("messageType", messageType);
        return message;
    }

    private static Map<String, Object> wifiData(String ssid, String password) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ssid", ssid);
        data.put("password", password);
        return data;
    }

    private static byte[] toBytes(Map<String, Object> message) {
        // An explicit UTF-8 charset keeps the bytes independent of the platform's default charset.
        return GsonUtil.getInstance().objectToString(message).getBytes(StandardCharsets.UTF_8);
    }
}
