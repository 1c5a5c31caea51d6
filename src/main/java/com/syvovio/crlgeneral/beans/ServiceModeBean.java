package com.syvovio.crlgeneral.beans;

import java.io.Serializable;

/**
 * 服务对话的对话数据封装
 */
public class ServiceModeBean implements Serializable {
    //聊天内容
    private String content;
    //内容是否为接收方
    private boolean isReceiver;
    // when the content was sent or received, in milliseconds since the epoch
    private long time = System.currentTimeMillis();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * True for received content and false for content sent, defaulting to false.
     */
    public boolean isReceiver() {
        return isReceiver;
    }

    public void setReceiver(boolean receiver) {
        isReceiver = receiver;
    }

    public long getTime() {
        return time;
    }
}
