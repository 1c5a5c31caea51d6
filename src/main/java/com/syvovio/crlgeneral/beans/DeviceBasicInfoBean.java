/*
 * Describes one device: its name, connect id, type, network type and online flag, its base and
 * Bluetooth hardware and firmware versions, its MAC address and the list of connected door
 * sensors. Every member is a plain field with a getter and setter that does no checks.
 */
package com.syvovio.crlgeneral.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 设备基础数据
 */
public class DeviceBasicInfoBean implements Serializable {
    private String deviceName;
    /**
     * 当前设备wifi热点时候名称，和mqtt连接的id
     */
    private String deviceConnectId;
    /**
     * Starts at -1 rather than 0, so a bean whose type was never set can be told apart from one
     * set to type 0.
     */
    private int deviceType = -1;
    private int networkType;
    /**
     * Starts true, unlike DeviceInfoBean, whose online flag starts false, so a new bean reads as
     * online until setOnline(false) is called.
     */
    private boolean isOnline = true;
    //基础best硬件版本
    private String hardwareVersion;
    //基础bleg固件版本
    private String softwareVersion;

    //所有连接着的门磁列表
    private List<String> allConnectedDoorSensor;

    //Ble硬件版本
    private String bleHardwareVersion;

    //bLeg固件版本
    private String bleSoftwareVersion;

    //MAC地址
    private String bleMac;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceConnectId() {
        return deviceConnectId;
    }

    public void setDeviceConnectId(String deviceConnectId) {
        this.deviceConnectId = deviceConnectId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * The boolean property is named online, so the setter is setOnline and the getter is isOnline,
     * matching the field isOnline.
     */
    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public List<String> getAllConnectedDoorSensor() {
        return allConnectedDoorSensor;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getAllConnectedDoorSensor; it is null until set.
     */
    public void setAllConnectedDoorSensor(List<String> allConnectedDoorSensor) {
        this.allConnectedDoorSensor = allConnectedDoorSensor;
    }

    public String getBleHardwareVersion() {
        return bleHardwareVersion;
    }

    public void setBleHardwareVersion(String bleHardwareVersion) {
        this.bleHardwareVersion = bleHardwareVersion;
    }

    public String getBleSoftwareVersion() {
        return bleSoftwareVersion;
    }

    public void setBleSoftwareVersion(String bleSoftwareVersion) {
        this.bleSoftwareVersion = bleSoftwareVersion;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }
}
