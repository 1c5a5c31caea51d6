package com.syvovio.crlgeneral.interfaces;

/**
 * 请求结果回调
 */
public interface NetworkCallBack<T> {

    /**
     * 请求成功
     */
    void success(T obj);

    /**
     * 请求失败
     */
    void fail(String message);
}
