/*
 * RS422 transmit command with a base64 payload and an int port; its fields have setters only and
 * are read through serialization.
 */
package com.syvovio.crlgeneral.beans;

import com.syvovio.crlgeneral.beans.phase.BaseBleCommondBean;

/**
 * 发送RS422数据的指令：{"messageType":10,"message":base64,"port":..}
 */
public class SetRs422DataBean extends BaseBleCommondBean {

    private String message;
    private int port;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
