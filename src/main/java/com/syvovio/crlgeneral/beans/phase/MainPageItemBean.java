/*
 * Holds the display values for one home page list row: an icon and name, two labelled values each
 * with its own text color, and a button label. Every accessor only stores or returns its field,
 * with no checks. The class implements Serializable, and all its fields are String or int, so a
 * whole row can be written with Java serialization.
 */
package com.syvovio.crlgeneral.beans.phase;

import java.io.Serializable;

/**
 * 首页列表item内容bean
 */
public class MainPageItemBean implements Serializable {


    /**
     * 左侧图标和文字
     */
    private String itemName;
    /**
     * The icon is held as an int, not a String, and is stored exactly as given.
     */
    private int itemPic;

    /**
     * 第一个属性和属性值
     */
    private String propertyOneName;
    private String propertyOneValue;


    /**
     * 第一个属性值的文字颜色
     */
    private int propertyOneValueColor = -1;

    /**
     * 第二个属性和属性值
     */
    private String propertyTwoName;
    private String propertyTwoValue;

    /**
     * 第二个属性值的文字颜色
     */
    private int propertyTwoValueColor = -1;

    /**
     * 按钮名称
     */
    private String btnName;


    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemPic() {
        return itemPic;
    }

    public void setItemPic(int itemPic) {
        this.itemPic = itemPic;
    }

    public String getPropertyOneName() {
        return propertyOneName;
    }

    public void setPropertyOneName(String propertyOneName) {
        this.propertyOneName = propertyOneName;
    }

    public String getPropertyOneValue() {
        return propertyOneValue;
    }

    public void setPropertyOneValue(String propertyOneValue) {
        this.propertyOneValue = propertyOneValue;
    }

    /**
     * Returns -1 until setPropertyTwoValueColor is called, because the field starts at -1 rather
     * than the int default of 0.
     */
    public int getPropertyTwoValueColor() {
        return propertyTwoValueColor;
    }

    public void setPropertyTwoValueColor(int propertyTwoValueColor) {
        this.propertyTwoValueColor = propertyTwoValueColor;
    }

    /**
     * Returns -1 until setPropertyOneValueColor is called, because the field starts at -1 rather
     * than the int default of 0.
     */
    public int getPropertyOneValueColor() {
        return propertyOneValueColor;
    }

    public void setPropertyOneValueColor(int propertyOneValueColor) {
        this.propertyOneValueColor = propertyOneValueColor;
    }

    public String getPropertyTwoName() {
        return propertyTwoName;
    }

    public void setPropertyTwoName(String propertyTwoName) {
        this.propertyTwoName = propertyTwoName;
    }

    public String getPropertyTwoValue() {
        return propertyTwoValue;
    }

    public void setPropertyTwoValue(String propertyTwoValue) {
        this.propertyTwoValue = propertyTwoValue;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }
}
