/*
 * Holds one statistics row: a type name, received and sent counts as ints, and an int unit type.
 * All are set and read through plain accessors.
 */
package com.syvovio.crlgeneral.beans.phase;

import java.io.Serializable;

/**
 * 统计数据bean
 */
public class StatisticsBean implements Serializable {

    private String typeName;
    /**
     * Received and sent are separate ints; nothing here adds them or converts them by unitType.
     */
    private int receivedData;
    private int sendData;

    /**
     * 单位类型
     */
    private int unitType;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getReceivedData() {
        return receivedData;
    }

    public void setReceivedData(int receivedData) {
        this.receivedData = receivedData;
    }

    public int getSendData() {
        return sendData;
    }

    public void setSendData(int sendData) {
        this.sendData = sendData;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }
}
