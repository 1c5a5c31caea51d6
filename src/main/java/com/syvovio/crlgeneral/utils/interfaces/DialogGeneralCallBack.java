/*
 * Confirm passes bus id, CAN id and data strings; cancel passes a message.
 */
package com.syvovio.crlgeneral.utils.interfaces;

public interface DialogGeneralCallBack {
    /**
     * 确定
     */
    void confirm(String busId,String canId,String canData);

    /**
     * 取消
     */
    void cancel(String msg);
}
