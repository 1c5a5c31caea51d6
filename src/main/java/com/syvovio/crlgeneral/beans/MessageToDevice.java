package com.syvovio.crlgeneral.beans;

import com.syvovio.crlgeneral.beans.phase.BaseBleCommondBean;

/**
 * 只带消息类型的云端消息：{"messageType":..}
 */
public class MessageToDevice extends BaseBleCommondBean {

}
