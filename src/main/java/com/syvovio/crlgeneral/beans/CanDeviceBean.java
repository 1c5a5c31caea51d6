/*
 * Carries one CAN message as plain serializable fields: a bus id, a CAN id, an int frame type and
 * the data as a string, each with a getter and setter.
 */
package com.syvovio.crlgeneral.beans;

import java.io.Serializable;

public class CanDeviceBean implements Serializable {

    /**
     * Bus identifier, kept as a string like the CAN id and the data, and null until set.
     */
    private String busId;
    //can设备Id
    private String canId;
    //帧类型
    private int packageId;
    //can数据
    private String canData;

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getCanId() {
        return canId;
    }

    public void setCanId(String canId) {
        this.canId = canId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getCanData() {
        return canData;
    }

    public void setCanData(String canData) {
        this.canData = canData;
    }
}
