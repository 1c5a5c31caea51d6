/*
 * Entry in the test-function menu: a display name that can be read and written, and an int key
 * that can only be set.
 */
package com.syvovio.crlgeneral.beans.testmod;

/**
 * 测试功能菜单的一项
 */
public class TestFunctionBean {

    private String functionName;
    private int functionKey;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setFunctionKey(int functionKey) {
        this.functionKey = functionKey;
    }
}
