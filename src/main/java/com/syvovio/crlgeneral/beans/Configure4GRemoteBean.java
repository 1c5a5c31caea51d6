/*
 * Wraps a remote network setting as a message type, a network type and a MobileConfigureBean
 * payload. All three are plain serializable fields with getters and setters and no checks.
 */
package com.syvovio.crlgeneral.beans;

import java.io.Serializable;

/**
 * 远程设置网络配置数据
 */
public class Configure4GRemoteBean implements Serializable {

    private int messageType;
    private int networkType;
    /**
     * Null until setData is called.
     */
    private MobileConfigureBean data;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public MobileConfigureBean getData() {
        return data;
    }

    public void setData(MobileConfigureBean data) {
        this.data = data;
    }
}
