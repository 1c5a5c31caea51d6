// Stand-in for com.microsoft.azure.sdk.iot.service.devicetwin.Pair (IoT service SDK 1.x): one twin property.
package com.microsoft.azure.sdk.iot.service.devicetwin;

public class Pair {
    private final String key;
    private final Object value;

    public Pair(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
