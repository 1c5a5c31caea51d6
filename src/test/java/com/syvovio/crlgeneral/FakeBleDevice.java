package com.syvovio.crlgeneral;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.syvovio.crlgeneral.utils.Constant;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A BLE field device played on Robolectric's Bluetooth shadows: it advertises, accepts a
 * connection with the d3 or d5 service set (or another), takes the app's JSON requests from its
 * write characteristic and answers each by its messageType through its notify characteristic.
 */
public class FakeBleDevice {

    public final String mac;
    public final BluetoothDevice device;
    /** Every whole request the app wrote, in order. */
    public final List<String> requests = new ArrayList<>();
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic writeCharacteristic;
    private final BluetoothGattCharacteristic notifyCharacteristic;
    private final Map<Integer, String> answers = new HashMap<>();
    private final StringBuilder incoming = new StringBuilder();
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;

    public static void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    public static FakeBleDevice d3(String mac, String name) {
        return new FakeBleDevice(mac, name, Constant.d3_service_uuid, Constant.d3_write_uuid, Constant.d3_notify_uuid);
    }

    public static FakeBleDevice d5(String mac, String name) {
        return new FakeBleDevice(mac, name, Constant.d5_service_uuid, Constant.d5_write_uuid, Constant.d5_notify_uuid);
    }

    /** A device whose services are neither the d3 nor the d5 set. */
    public static FakeBleDevice other(String mac, String name) {
        return new FakeBleDevice(mac, name, "0000aaa0-0000-1000-8000-00805f9b34fb",
                "0000aaa1-0000-1000-8000-00805f9b34fb", "0000aaa2-0000-1000-8000-00805f9b34fb");
    }

    private FakeBleDevice(String mac, String name, String serviceUuid, String writeUuid, String notifyUuid) {
        this.mac = mac;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        if (name != null) {
            shadowOf(device).setName(name);
        }
        service = new BluetoothGattService(UUID.fromString(serviceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        writeCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(writeUuid),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(notifyUuid),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(writeCharacteristic);
        service.addCharacteristic(notifyCharacteristic);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** Makes the device seen by the next scan. */
    public FakeBleDevice advertise() {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, null, -50, 0));
        return this;
    }

    /** The reply the device sends to each request of this messageType. */
    public FakeBleDevice answer(int messageType, String reply) {
        answers.put(messageType, reply);
        return this;
    }

    /** Sends a notification the app did not ask for. */
    public void push(String message) {
        appCallback.onCharacteristicChanged(gatt, notifyCharacteristic, message.getBytes(StandardCharsets.UTF_8));
    }

    /** The link drops on the device's side. */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(mac);
    }

    public String lastRequest() {
        return requests.isEmpty() ? null : requests.get(requests.size() - 1);
    }

    /** The messageType of each request the app wrote, in order. */
    public List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (String request : requests) {
            types.add(type(request));
        }
        return types;
    }

    /** A request the app wrote, as its JSON. */
    public static JSONObject json(String request) {
        try {
            return new JSONObject(request);
        } catch (Exception e) {
            throw new AssertionError(request, e);
        }
    }

    public static int type(String request) {
        return json(request).optInt("messageType");
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notifyCharacteristic);
        appCallback = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new Relay());
        new Handler(Looper.getMainLooper()).post(() -> shadowOf(gatt).notifyConnection(mac));
    }

    private void received(byte[] packet) {
        incoming.append(new String(packet, StandardCharsets.UTF_8));
        String text = incoming.toString();
        try {
            JSONObject request = new JSONObject(text);
            incoming.setLength(0);
            requests.add(text);
            String reply = answers.get(request.optInt("messageType", -1));
            if (reply != null) {
                new Handler(Looper.getMainLooper()).post(() -> push(reply));
            }
        } catch (Exception notWholeYet) {
            // the request goes on in the next packet
        }
    }

    /** Passes the shadow's GATT events on to the app and reads what the app writes. */
    private class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            appCallback.onConnectionStateChange(g, status, newState);
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                incoming.setLength(0);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            appCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            received(shadowOf(g).getLatestWrittenBytes());
            appCallback.onCharacteristicWrite(g, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            appCallback.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            appCallback.onMtuChanged(g, mtu, status);
        }
    }
}
