/*
 * Holds one row of the Bluetooth upgrade list: the device name and MAC are read-only here, and the
 * selected flag stays false until setSelected changes it.
 */
package com.syvovio.crlgeneral.beans;

/**
 * 蓝牙升级列表中的设备
 */
public class BleUpgradeBean {

    private String bleName;
    private String bleMac;
    private boolean selected;

    public String getBleName() {
        return bleName;
    }

    public String getBleMac() {
        return bleMac;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
