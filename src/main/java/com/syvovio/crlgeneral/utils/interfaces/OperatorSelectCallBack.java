/*
 * Passes the chosen OperatorBean back to the implementer.
 */
package com.syvovio.crlgeneral.utils.interfaces;

import com.syvovio.crlgeneral.beans.OperatorBean;

public interface OperatorSelectCallBack {
    void operatorSelected(OperatorBean operatorBean);
}
