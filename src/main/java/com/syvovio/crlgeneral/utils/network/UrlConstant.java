/*
 * Mutable base address plus a fixed update-check path beginning with "/".
 */
package com.syvovio.crlgeneral.utils.network;

public class UrlConstant {

    //升级服务器地址（设置项），默认指向本机
    public static String baseUrl="http://localhost:7001";

    public static final String appUpdate="/api/v1/app/update/check";
}
