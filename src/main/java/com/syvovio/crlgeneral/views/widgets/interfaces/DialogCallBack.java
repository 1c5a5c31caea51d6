/*
 * Dialog callback pair: sure passes a content string, cancel passes nothing.
 */
package com.syvovio.crlgeneral.views.widgets.interfaces;

public interface DialogCallBack {
    void sure(String content);
    void cancel();
}
