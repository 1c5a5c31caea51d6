/*
 * Extends BleDeviceBaseBean with one int network type, which has a plain getter and setter.
 */
package com.syvovio.crlgeneral.beans;

//和服务器进行网络配置对象
public class BleDeviceSetNetworkBean extends BleDeviceBaseBean {

    private int networkType;

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }


}
