/*
 * Holds the data for one banner image: a local image id and an online image address, each with a
 * plain getter and setter.
 */
package com.syvovio.crlgeneral.beans;

import java.io.Serializable;

/**
 * banner显示数据bean
 */
public class BannerBean implements Serializable {
    //图片广告的本地图片id
    private int nativeImage;
    //图片广告的网络图片地址
    private String onlinImage;

    public int getNativeImage() {
        return nativeImage;
    }

    public void setNativeImage(int nativeImage) {
        this.nativeImage = nativeImage;
    }

    public String getOnlinImage() {
        return onlinImage;
    }

    public void setOnlinImage(String onlinImage) {
        this.onlinImage = onlinImage;
    }
}
