/*
 * Twelve distinct int codes, 30000 through 30011, of the int type eventBusSendMessage takes as
 * eventId.
 */
package com.syvovio.crlgeneral.utils.eventbus;

public interface EventIdConstant {
    int BluetoothOpened=30000;
    int BluetoothClosed=30001;
    int BluetoothScanFinished=30002;
    int BluetoothConnectFailed=30003;
    int BluetoothConnectSuccess=30004;
    int BluetoothDisconnected=30005;
    int BluetoothNotifySuccess=30006;
    int BluetoothNotifyFail=30007;
    int BluetoothReceiveNotifyData=30008;
    int BluetoothSendMsgSuccess=30009;
    int BluetoothSendMsgFailed=30010;
    int BluetoothDeviceNotMatch=30011;
}
