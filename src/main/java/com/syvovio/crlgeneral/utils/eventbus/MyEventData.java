/*
 * Carries one event's numeric type plus a text and a payload; eventId is 0 unless set. Receivers
 * should check the payload's type before casting it, because an unset or null payload is the
 * String "".
 */
package com.syvovio.crlgeneral.utils.eventbus;

/**
 * EventBus传递的消息：eventId区分消息类型，message和data不会为null（默认为""）
 */
public class MyEventData {

    private int eventId;
    private String message = "";
    private Object data = "";

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data == null ? "" : data;
    }
}
