/*
 * Read-only view of the Bluetooth device-information reply. With no setters or constructor, values
 * arrive only by field-name deserialization, so renaming a field breaks parsing; note the capital
 * W in hardWareVersion. Missing keys leave the strings null and networkType 0.
 */
package com.syvovio.crlgeneral.beans;

/**
 * 设备信息（蓝牙messageType 14的回复），由Gson按字段名解析：
 * networkType、hardWareVersion、softWareVersion、bleHardVersion、bleSoftVersion
 */
public class DeviceInfoBeanFromBle {

    private int networkType;
    private String hardWareVersion;
    private String softWareVersion;
    private String bleHardVersion;
    private String bleSoftVersion;

    public int getNetworkType() {
        return networkType;
    }

    public String getHardWareVersion() {
        return hardWareVersion;
    }

    public String getSoftWareVersion() {
        return softWareVersion;
    }

    public String getBleHardVersion() {
        return bleHardVersion;
    }

    public String getBleSoftVersion() {
        return bleSoftVersion;
    }
}
