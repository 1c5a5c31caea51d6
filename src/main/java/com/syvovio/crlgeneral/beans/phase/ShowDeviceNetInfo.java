/*
 * Holds the network details a device reports back. The message type, network type and cell id are
 * ints, while the address, identifiers, operator, firmware and protocol version, signal readings
 * and status results are Strings. Each accessor only stores or returns its field, with no parsing,
 * range check or null handling, so values stay exactly as they were set. The class implements
 * Serializable so a filled instance can be written with Java serialization.
 */
package com.syvovio.crlgeneral.beans.phase;

import java.io.Serializable;

/**
 * 查询设备联网信息回调
 */
public class ShowDeviceNetInfo implements Serializable {

    /**
     * 当前指令类型
     */
    private int messageType;
    /**
     * 网络类型
     */
    private int n_t;
    /**
     * 小区id
     */
    private int c_s;

    /**
     * ip地址
     */
    private String ip;

    /**
     * 设备id
     */
    private String s_i;
    /**
     * 协议名称
     */
    private String n_s;
    /**
     * 物联网卡imsi
     */
    private String imsi;

    /**
     * apn参数
     */
    private String apn;

    /**
     * 运营商
     */
    private String u_n;

    /**
     * 固件版本
     */
    private String f_w;
    /**
     * 信号强度
     */
    private String s_d;

    /**
     * 信号质量
     */
    private String s_q;

    /**
     * 信号状态
     */
    private String state;

    /**
     * 注册是否成功
     */
    private String r_s;

    /**
     * 获取其他信息是否成功
     */
    private String o_s;

    /**
     * 协议版本
     */
    private String a_v;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getN_t() {
        return n_t;
    }

    public void setN_t(int n_t) {
        this.n_t = n_t;
    }

    /**
     * Of all the identifiers, only the cell id is an int; the ip, device id and imsi are Strings.
     */
    public int getC_s() {
        return c_s;
    }

    public void setC_s(int c_s) {
        this.c_s = c_s;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getS_i() {
        return s_i;
    }

    public void setS_i(String s_i) {
        this.s_i = s_i;
    }

    public String getN_s() {
        return n_s;
    }

    public void setN_s(String n_s) {
        this.n_s = n_s;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getU_n() {
        return u_n;
    }

    public void setU_n(String u_n) {
        this.u_n = u_n;
    }

    public String getF_w() {
        return f_w;
    }

    public void setF_w(String f_w) {
        this.f_w = f_w;
    }

    /**
     * Signal strength and quality are kept as Strings, so a caller that needs numbers must parse
     * them and handle null.
     */
    public String getS_d() {
        return s_d;
    }

    public void setS_d(String s_d) {
        this.s_d = s_d;
    }

    public String getS_q() {
        return s_q;
    }

    public void setS_q(String s_q) {
        this.s_q = s_q;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The registration and other-info results are Strings, not booleans, so callers compare their
     * text rather than test a flag.
     */
    public String getR_s() {
        return r_s;
    }

    public void setR_s(String r_s) {
        this.r_s = r_s;
    }

    public String getO_s() {
        return o_s;
    }

    public void setO_s(String o_s) {
        this.o_s = o_s;
    }

    public String getA_v() {
        return a_v;
    }

    public void setA_v(String a_v) {
        this.a_v = a_v;
    }
}
