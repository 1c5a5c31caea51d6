/*
 * One RS422 frame reported by a device: its port, a package id and the payload as base64 text,
 * which callers decode to bytes.
 */
package com.syvovio.crlgeneral.beans;

/**
 * 设备上报的一条RS422数据，data为base64
 */
public class DeviceRs422Bean {

    /**
     * Held as text here, while SetRs422DataBean sends its port as an int.
     */
    private String port;
    private int packageId;
    private String data;

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
