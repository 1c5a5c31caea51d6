/*
 * Holds one Bluetooth update result as a text record and an integer state. Each has a plain getter
 * and setter that store the value without any check.
 */
package com.syvovio.crlgeneral.beans.phase;

/**
 * 蓝牙更新信息
 */
public class BLEUpdateInfoBean {

    /**
     * 蓝牙更新记录
     */
    private String updateInfo;

    /**
     * 蓝牙更新状态
     */
    private int updateState;

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public int getUpdateState() {
        return updateState;
    }

    public void setUpdateState(int updateState) {
        this.updateState = updateState;
    }
}
