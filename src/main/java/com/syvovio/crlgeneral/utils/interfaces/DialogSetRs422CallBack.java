package com.syvovio.crlgeneral.utils.interfaces;

/**
 * RS422 dialog result: confirm receives two inputs, and cancel receives a message.
 */
public interface DialogSetRs422CallBack {
    /**
     * 确定
     */
    void confirm(String input1, String input2);

    /**
     * 取消
     */
    void cancel(String msg);
}
