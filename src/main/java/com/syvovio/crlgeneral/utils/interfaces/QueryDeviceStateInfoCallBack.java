/*
 * Device state query outcome: a list of DeviceBaseDataBean on success, nothing on failure.
 */
package com.syvovio.crlgeneral.utils.interfaces;

import com.syvovio.crlgeneral.beans.DeviceBaseDataBean;

import java.util.List;

public interface QueryDeviceStateInfoCallBack {
    void queryDeviceStateSuccess(List<DeviceBaseDataBean> data);
    void queryDeviceStateFail();
}
