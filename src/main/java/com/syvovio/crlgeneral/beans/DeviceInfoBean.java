/*
 * Holds basic information for one device: its name, connect id, a Baidu BDLocation for its
 * position, type, network type and online flag, and the device and Bluetooth hardware and firmware
 * versions. It overlaps DeviceBasicInfoBean but differs in detail: the versions use short names
 * ending in V, there is no MAC or door sensor list, and the online flag starts false instead of
 * true.
 */
package com.syvovio.crlgeneral.beans;

import com.baidu.location.BDLocation;

import java.io.Serializable;

//设备基本信息
public class DeviceInfoBean implements Serializable {
    //设备名称
    private String deviceName;
    //onenet平台MQTT连接id
    private String deviceConnectId;
    //GPS定位
    private BDLocation bdLocation;
    //设备类型
    private int deviceType = -1;
    //网络类型
    private int networkType;
    //是否在线
    private boolean isOnline = false;
    //设备硬件版本
    private String hardwareV;
    //设备固件版本
    private String softwareV;
    //设备Ble硬件版本
    private String bleHardwareV;
    //设备Ble固件版本
    private String bleSoftwareV;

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

    public BDLocation getBdLocation() {
        return bdLocation;
    }

    /**
     * Java serialization of this bean also needs the stored BDLocation to be serializable, because
     * the field is not transient.
     */
    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }


    public int getDeviceType() {
        return deviceType;
    }

    /**
     * The field starts at -1, so -1 reads as a type that was never set.
     */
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
     * Starts false, so a new bean reads as offline until setOnline(true) is called.
     */
    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getHardwareV() {
        return hardwareV;
    }

    public void setHardwareV(String hardwareV) {
        this.hardwareV = hardwareV;
    }

    public String getSoftwareV() {
        return softwareV;
    }

    public void setSoftwareV(String softwareV) {
        this.softwareV = softwareV;
    }

    public String getBleHardwareV() {
        return bleHardwareV;
    }

    public void setBleHardwareV(String bleHardwareV) {
        this.bleHardwareV = bleHardwareV;
    }

    public String getBleSoftwareV() {
        return bleSoftwareV;
    }

    public void setBleSoftwareV(String bleSoftwareV) {
        this.bleSoftwareV = bleSoftwareV;
    }
}
