/*
 * Returns the entered text through sure, or signals cancel without any value.
 */
package com.syvovio.crlgeneral.utils.interfaces;

public interface InputDialogCallBack {
    void sure(String input);
    void cancel();
}
