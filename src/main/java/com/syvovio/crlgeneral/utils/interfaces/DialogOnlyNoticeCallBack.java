/*
 * Two no-argument choices, sure or cancel, reported back from a notice.
 */
package com.syvovio.crlgeneral.utils.interfaces;

public interface DialogOnlyNoticeCallBack {
    void sure();
    void cancel();
}
