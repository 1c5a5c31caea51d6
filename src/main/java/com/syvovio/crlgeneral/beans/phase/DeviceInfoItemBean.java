/*
 * Row model for the device information list: a name-value pair with an optional text colour
 * resource and an optional category header. The header text in categoryName belongs with
 * categoryFirst: only the first row of a category is marked to show it.
 */
package com.syvovio.crlgeneral.beans.phase;

/**
 * 设备信息列表的一行，可带分类标题
 */
public class DeviceInfoItemBean {

    private String itemName;
    private String itemValue;
    /**
     * 值的文字颜色资源id，-1表示使用布局中的颜色
     */
    private int textColor = -1;
    /**
     * 是否为分类的第一行（显示分类名称）
     */
    private boolean categoryFirst;
    /**
     * Stays null unless set, and only matters on rows where categoryFirst is true.
     */
    private String categoryName;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isCategoryFirst() {
        return categoryFirst;
    }

    public void setCategoryFirst(boolean categoryFirst) {
        this.categoryFirst = categoryFirst;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
