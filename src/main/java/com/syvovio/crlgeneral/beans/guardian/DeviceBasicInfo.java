/*
 * Name-value pair in the Guardian basic information list, filled only by deserialization because
 * it has no setters.
 */
package com.syvovio.crlgeneral.beans.guardian;

/**
 * Guardian基本信息列表中的一项
 */
public class DeviceBasicInfo {

    private String itemName;
    private String itemValue;

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }
}
