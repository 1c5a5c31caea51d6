/*
 * Login result: success with no data, failure with an int code.
 */
package com.syvovio.crlgeneral.utils.interfaces;

public interface JDBCLoginCallBack {
    void loginSuccess();

    void loginFail(int code);
}
