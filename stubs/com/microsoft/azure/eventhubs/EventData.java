// Stand-in for com.microsoft.azure.eventhubs.EventData (azure-eventhubs 3.x): one device-to-cloud message read from the hub's Event Hub endpoint.
package com.microsoft.azure.eventhubs;

import java.util.HashMap;
import java.util.Map;

public class EventData {
    /** The hub's properties of the message, e.g. iothub-connection-device-id. */
    public static class SystemProperties extends HashMap<String, Object> {
        SystemProperties(Map<String, Object> properties) {
            super(properties);
        }
    }

    private final byte[] body;
    private final SystemProperties systemProperties;

    /** Made by LocalIotHub when a device sends. */
    public EventData(byte[] body, Map<String, Object> systemProperties) {
        this.body = body;
        this.systemProperties = new SystemProperties(systemProperties);
    }

    public byte[] getBytes() {
        return body;
    }

    public SystemProperties getSystemProperties() {
        return systemProperties;
    }
}
