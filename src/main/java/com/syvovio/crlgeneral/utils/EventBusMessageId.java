/*
 * Integer message codes; one sits at 10000 and the other five take 20000 to 20004, so each value
 * is distinct.
 */
package com.syvovio.crlgeneral.utils;

public interface EventBusMessageId {

    int hubReceiveDataError = 10000;
    int allDeviceOnline = 20004;
    int waitDeviceOnlineMsgTimeOut = 20003;
    int hubReceiveDataSuccess = 20000;
    int hubReceiveDeviceOnline = 20001;
    int hubReceiveDeviceSetNetWorkType = 20002;
}
