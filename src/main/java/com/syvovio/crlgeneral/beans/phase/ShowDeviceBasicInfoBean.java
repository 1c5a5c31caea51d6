/*
 * Holds the values a device sends back for a current status query: a message type, network,
 * location and charge states, hardware and software versions, two further version strings and an
 * auto shutdown time. Each accessor only reads or writes its field, with no parsing or checks, so
 * null strings are stored as given. The class implements Serializable so a filled instance can be
 * written with Java serialization.
 */
package com.syvovio.crlgeneral.beans.phase;

import java.io.Serializable;

/**
 * 查询当前状态信息回调bean
 */
public class ShowDeviceBasicInfoBean implements Serializable {

    /**
     * 当前指令类型
     */
    private int messageType;

    private String b_m;

    /**
     * 网络状态
     */
    private int n_t;

    /**
     * 定位状态
     */
    private long s_t;

    /**
     * 充电状态
     */
    private long c_t;

    /**
     * 硬件版本号
     */
    private String h_v;

    /**
     * 软件版本号
     */
    private String s_v;


    private String bh_v;

    private String bs_v;


    /**
     * 自动关机时间
     */
    private int d_t;


    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getB_m() {
        return b_m;
    }

    public void setB_m(String b_m) {
        this.b_m = b_m;
    }

    public int getN_t() {
        return n_t;
    }

    public void setN_t(int n_t) {
        this.n_t = n_t;
    }

    /**
     * The location and charge states are longs, unlike the int network state, so callers must read
     * them as long values.
     */
    public long getS_t() {
        return s_t;
    }

    public void setS_t(long s_t) {
        this.s_t = s_t;
    }

    public long getC_t() {
        return c_t;
    }

    public void setC_t(long c_t) {
        this.c_t = c_t;
    }

    public String getH_v() {
        return h_v;
    }

    public void setH_v(String h_v) {
        this.h_v = h_v;
    }

    public String getS_v() {
        return s_v;
    }

    public void setS_v(String s_v) {
        this.s_v = s_v;
    }

    public String getBh_v() {
        return bh_v;
    }

    public void setBh_v(String bh_v) {
        this.bh_v = bh_v;
    }

    public String getBs_v() {
        return bs_v;
    }

    public void setBs_v(String bs_v) {
        this.bs_v = bs_v;
    }

    public int getD_t() {
        return d_t;
    }

    public void setD_t(int d_t) {
        this.d_t = d_t;
    }
}
