/*
 * Entry in the home page's IoT application list; the name is set once in the constructor and has
 * no setter.
 */
package com.syvovio.crlgeneral.beans;

/**
 * 首页的IoT应用
 */
public class IotApplicationBean {

    private String applicationName;

    public IotApplicationBean(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationName() {
        return applicationName;
    }
}
