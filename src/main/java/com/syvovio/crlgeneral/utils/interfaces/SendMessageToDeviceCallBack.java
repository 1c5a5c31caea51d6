/*
 * Send result: success without data, or failure with a message string.
 */
package com.syvovio.crlgeneral.utils.interfaces;

public interface SendMessageToDeviceCallBack {
    void sendMessageSuucess();

    void sendMessageFail(String msg);
}
