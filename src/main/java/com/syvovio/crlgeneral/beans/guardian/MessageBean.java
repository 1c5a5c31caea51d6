/*
 * One entry in the Guardian message list. messageType gives the direction and messageFromType the
 * interface. Both are plain ints with no check, so any other value is stored unchanged.
 * messageContent holds the text of the message.
 */
package com.syvovio.crlgeneral.beans.guardian;

/**
 * Guardian消息列表中的一条消息
 */
public class MessageBean {

    /**
     * 0 发送，1 接收
     */
    private int messageType;
    /**
     * 0 RS485，1 RS232，2 I2C，3 UART
     */
    private int messageFromType;
    private String messageContent;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageFromType() {
        return messageFromType;
    }

    public void setMessageFromType(int messageFromType) {
        this.messageFromType = messageFromType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}
