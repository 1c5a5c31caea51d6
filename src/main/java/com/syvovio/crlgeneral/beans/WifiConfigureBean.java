/*
 * Holds one Wi-Fi entry for Wi-Fi configuration: its name, whether it is selected, the password
 * entered and whether that password is shown as plain text.
 */
package com.syvovio.crlgeneral.beans;

import java.io.Serializable;

public class WifiConfigureBean implements Serializable {

    //wifi的名称
    private String WifiName;
    //是否被选中
    private boolean isSelected;
    //wifi密码
    private String wifiPassword;
    //当前wifi是否是明文密码显示状态
    private boolean isNeedShowPlaintext;

    public String getWifiName() {
        return WifiName;
    }

    public void setWifiName(String wifiName) {
        WifiName = wifiName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isNeedShowPlaintext() {
        return isNeedShowPlaintext;
    }

    public void setNeedShowPlaintext(boolean needShowPlaintext) {
        // Only a display flag for the password; the stored password value stays the same either
        // way.
        isNeedShowPlaintext = needShowPlaintext;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }
}
