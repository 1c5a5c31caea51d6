/*
 * Delivers a list of DeviceInfoBean on success; the error case carries no detail.
 */
package com.syvovio.crlgeneral.utils.interfaces;

import com.syvovio.crlgeneral.beans.DeviceInfoBean;

import java.util.List;

public interface GetDeviceListCallBack {
    void getDeviceListSuccess(List<DeviceInfoBean> deviceInfoBeans);
    void getDeviceListError();
}
