package com.syvovio.crlgeneral.utils.interfaces;

/**
 * confirm receives three input texts, and cancel receives a message.
 */
public interface DialogGeneralCallBack {
    /**
     * 确定
     */
    void confirm(String input1,String input2,String input3);

    /**
     * 取消
     */
    void cancel(String msg);
}
