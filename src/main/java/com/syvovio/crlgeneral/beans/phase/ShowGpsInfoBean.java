/*
 * Holds a GPS location reply: the message type, satellite count, UTC time, latitude, longitude and
 * one further string. Each has a plain accessor, and the class is Serializable.
 */
package com.syvovio.crlgeneral.beans.phase;

import java.io.Serializable;

/**
 * 查询gps定位信息回调
 */
public class ShowGpsInfoBean implements Serializable {

    /**
     * 当前指令类型
     */
    private int messageType;

    private String a_d;

    /**
     * gps定位到的卫星个数
     */
    private String s_n;

    /**
     * utc时间
     */
    private String utc;

    /**
     * 纬度
     */
    private String lat;

    /**
     * 经度
     */
    private String lon;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * Longitude and latitude, like the satellite count and UTC time, stay Strings exactly as set,
     * with no numeric conversion.
     */
    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getUtc() {
        return utc;
    }

    public void setUtc(String utc) {
        this.utc = utc;
    }

    public String getA_d() {
        return a_d;
    }

    public void setA_d(String a_d) {
        this.a_d = a_d;
    }

    public String getS_n() {
        return s_n;
    }

    public void setS_n(String s_n) {
        this.s_n = s_n;
    }
}
