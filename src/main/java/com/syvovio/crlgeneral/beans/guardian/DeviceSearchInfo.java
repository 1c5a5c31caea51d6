package com.syvovio.crlgeneral.beans.guardian;

import com.syvovio.crlgeneral.beans.DeviceInfoBeanFromBle;

/**
 * Guardian设备信息（云端messageType 17的回复），与蓝牙查询到的设备信息字段相同
 */
public class DeviceSearchInfo extends DeviceInfoBeanFromBle {

}
