package com.syvovio.crlgeneral.beans;

import com.syvovio.crlgeneral.beans.phase.BaseBleCommondBean;

/**
 * 获取设备log的指令：{"messageType":16}
 */
public class LogCommandBean extends BaseBleCommondBean {

}
