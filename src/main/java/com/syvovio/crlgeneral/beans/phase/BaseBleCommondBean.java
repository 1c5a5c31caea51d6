/*
 * Carries only a message type, in a public field that can be read directly as well as through its
 * accessors.
 */
package com.syvovio.crlgeneral.beans.phase;

/**
 * 蓝牙指令基类
 */
public class BaseBleCommondBean {

    /**
     * 当前指令类型
     */
    public int messageType;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
