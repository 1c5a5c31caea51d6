/*
 * CAN transmit command: message holds the frame payload as base64 text, busId selects the bus and
 * canId is the frame identifier, all of them write-only and read by serialization.
 */
package com.syvovio.crlgeneral.beans;

import com.syvovio.crlgeneral.beans.phase.BaseBleCommondBean;

/**
 * 发送CAN数据的指令：{"messageType":7,"message":base64,"busId":..,"canId":..}
 */
public class SetDeviceCanDataBean extends BaseBleCommondBean {

    private String message;
    private int busId;
    private int canId;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBusId(int busId) {
        this.busId = busId;
    }

    public void setCanId(int canId) {
        this.canId = canId;
    }
}
