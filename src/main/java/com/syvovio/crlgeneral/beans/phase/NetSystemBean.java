/*
 * Pairs a network mode's display name with its integer value and a selected flag. The flag starts
 * false and changes only through setSelected.
 */
package com.syvovio.crlgeneral.beans.phase;

import java.io.Serializable;

/**
 * 网络制式数据
 */
public class NetSystemBean implements Serializable {

    private String systemName;

    private int systemValue;

    private boolean isSelected;


    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public int getSystemValue() {
        return systemValue;
    }

    public void setSystemValue(int systemValue) {
        this.systemValue = systemValue;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
