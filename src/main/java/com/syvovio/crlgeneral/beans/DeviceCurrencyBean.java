/*
 * Row holding a device's latest general status from the database: firmware versions, network type
 * and the raw deviceMessage JSON text, on top of the fields it inherits from DeviceBaseDataBean.
 * The bean never parses deviceMessage, so callers must parse it themselves to reach the door and
 * Bluetooth entries.
 */
package com.syvovio.crlgeneral.beans;

/**
 * 数据库中设备最新的通用状态
 * deviceMessage为JSON文本：Door0..Door3（各含Mac）、Ble（含HardVersion、SoftVersion、Mac）
 */
public class DeviceCurrencyBean extends DeviceBaseDataBean {

    private String hardwareVersion;
    private String softwareVersion;
    /**
     * A plain int that stays 0 until setNetworkType is called.
     */
    private int networkType;
    private String deviceMessage;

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

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getDeviceMessage() {
        return deviceMessage;
    }

    public void setDeviceMessage(String deviceMessage) {
        this.deviceMessage = deviceMessage;
    }
}
