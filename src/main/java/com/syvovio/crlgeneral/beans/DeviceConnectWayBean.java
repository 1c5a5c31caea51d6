package com.syvovio.crlgeneral.beans;

/**
 * 设置设备联网方式的指令：{"messageType":..,"networkType":..}
 */
public class DeviceConnectWayBean extends BleDeviceSetNetworkBean {

}
