/*
 * Two argument-free outcomes of establishing a connection: success or failure.
 */
package com.syvovio.crlgeneral.utils.interfaces;

public interface JdbcInitCallBack {
    void connectSuccess();
    void connectFailed();
}
