/*
 * Carries the 4G APN settings placed into device commands: BleUtil.constructBleSet4GData nests it
 * under data with messageType 5, and RemoteSetNetwork4G.DataBean extends it for the remote
 * command. The field names are the JSON keys, so a_t goes out as "a_t". Implementing Serializable
 * allows the object to be passed as an Intent extra.
 */
package com.syvovio.crlgeneral.beans;

import java.io.Serializable;

/**
 * 4G（APN）配置参数
 */
public class MobileConfigureBean implements Serializable {

    private String apn;
    private String pincode;
    private String username;
    private String password;
    private String cmd;
    private boolean dhcpsrv;
    /**
     * 网络制式（NetSystemBean的值：1 GSM，2 LTE_M，3 LTE_NB，5 LTE，6 WCDMA），未设置时为0
     */
    private int a_t;

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public boolean isDhcpsrv() {
        return dhcpsrv;
    }

    public void setDhcpsrv(boolean dhcpsrv) {
        this.dhcpsrv = dhcpsrv;
    }

    /**
     * a_t has only a setter, so its value leaves the object only through serialization.
     */
    public void setA_t(int a_t) {
        this.a_t = a_t;
    }
}
