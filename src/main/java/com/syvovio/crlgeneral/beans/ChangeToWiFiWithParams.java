/*
 * Wi-Fi switch command that declares only the nested data object, which serializes to the ssid and
 * password keys; the messageType and networkType keys are inherited from its superclasses.
 */
package com.syvovio.crlgeneral.beans;

/**
 * 远程切换到Wi-Fi并带上Wi-Fi参数：{"messageType":2,"networkType":3,"data":{"ssid":..,"password":..}}
 */
public class ChangeToWiFiWithParams extends BleDeviceSetNetworkBean {

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only setters exist, so the SSID and password leave this object only through serialization.
     */
    public static class DataBean {
        private String ssid;
        private String password;

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
