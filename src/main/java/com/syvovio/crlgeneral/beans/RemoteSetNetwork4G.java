/*
 * Remote 4G switch command; because its data is a MobileConfigureBean subtype, the same APN fields
 * serialize under data as in the Bluetooth 4G configuration.
 */
package com.syvovio.crlgeneral.beans;

/**
 * 远程切换到4G并带上4G参数：{"messageType":2,"networkType":4,"data":{MobileConfigureBean}}
 */
public class RemoteSetNetwork4G extends BleDeviceSetNetworkBean {

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends MobileConfigureBean {

    }
}
