/*
 * Holds one mobile operator entry for selection: its name, whether it is selected, whether the
 * user name and password inputs should show, and the user name, VPN name and password entered. All
 * fields are plain, with getters and setters.
 */
package com.syvovio.crlgeneral.beans;

import java.io.Serializable;

public class OperatorBean implements Serializable {

    //运营商的名称
    private String operatorName;
    //是否被选中
    private boolean isSelected;
    //当前是否需要展示输入user和密码的布局
    private boolean isNeedSetUserName;

    /**
     * These three stay null until set, and nothing here ties them to isNeedSetUserName being true.
     */
    private String userName;
    private String VPNName;
    private String password;

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isNeedSetUserName() {
        return isNeedSetUserName;
    }

    public void setNeedSetUserName(boolean needSetUserName) {
        isNeedSetUserName = needSetUserName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVPNName() {
        return VPNName;
    }

    public void setVPNName(String VPNName) {
        this.VPNName = VPNName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
