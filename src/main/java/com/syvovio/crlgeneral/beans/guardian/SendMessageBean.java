/*
 * Guardian pass-through command: data carries the payload as base64 text, isNeedRes is an int and
 * not a boolean so it serializes as a number, and to and type are raw ints set by the caller.
 */
package com.syvovio.crlgeneral.beans.guardian;

import com.syvovio.crlgeneral.beans.phase.BaseBleCommondBean;

/**
 * 发给Guardian的透传消息：{"messageType":19,"data":base64,"isNeedRes":..,"to":..,"type":..}
 */
public class SendMessageBean extends BaseBleCommondBean {

    private String data;
    private int isNeedRes;
    private int to;
    private int type;

    public void setData(String data) {
        this.data = data;
    }

    public void setIsNeedRes(int isNeedRes) {
        this.isNeedRes = isNeedRes;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setType(int type) {
        this.type = type;
    }
}
