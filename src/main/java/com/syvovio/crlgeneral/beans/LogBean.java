/*
 * One device log line with a direction flag; isSend can only be written, while the text is both
 * written and read.
 */
package com.syvovio.crlgeneral.beans;

/**
 * 一条设备log，isSend表示是否为发出的内容
 */
public class LogBean {

    private boolean isSend;
    private String log;

    public void setSend(boolean send) {
        isSend = send;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
