package com.syvovio.crlgeneral.beans;

import com.syvovio.crlgeneral.beans.phase.BaseBleCommondBean;

/**
 * 发给设备的指令对象的基类，指令类型messageType来自BaseBleCommondBean
 */
public class BleDeviceBaseBean extends BaseBleCommondBean {

}
