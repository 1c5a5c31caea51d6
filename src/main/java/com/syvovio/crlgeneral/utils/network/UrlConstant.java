package com.syvovio.crlgeneral.utils.network;

public interface UrlConstant {

    String baseUrl="http://203.0.113.10:7001";

    /**
     * Every endpoint is baseUrl plus a path, so changing baseUrl moves all of them.
     */
    String appUpdate=baseUrl+"/api/v1/app/update/check";
}
