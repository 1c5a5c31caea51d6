/*
 * Confirm passes a port id and data string; cancel passes a message.
 */
package com.syvovio.crlgeneral.utils.interfaces;

public interface DialogSetRs422CallBack {
    /**
     * 确定
     */
    void confirm(String portId, String data);

    /**
     * 取消
     */
    void cancel(String msg);
}
