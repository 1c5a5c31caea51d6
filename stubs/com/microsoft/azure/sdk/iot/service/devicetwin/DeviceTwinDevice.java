// Stand-in for com.microsoft.azure.sdk.iot.service.devicetwin.DeviceTwinDevice (IoT service SDK 1.x): one device's twin as the client sees it.
package com.microsoft.azure.sdk.iot.service.devicetwin;

import com.microsoft.azure.sdk.iot.service.LocalIotHub;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DeviceTwinDevice {
    private final String deviceId;
    private Set<Pair> reportedProperties = new HashSet<>();
    private String connectionState;

    public DeviceTwinDevice(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Set<Pair> getReportedProperties() {
        return reportedProperties;
    }

    /** Taken and not used: the local hub keeps no desired properties. */
    public void setDesiredProperties(Set<Pair> desiredProperties) {
    }

    /** null until the twin has been read from the hub. */
    public String getConnectionState() {
        return connectionState;
    }

    void fill(LocalIotHub.Twin twin) {
        reportedProperties = new HashSet<>();
        for (Map.Entry<String, Object> property : twin.reported.entrySet()) {
            reportedProperties.add(new Pair(property.getKey(), property.getValue()));
        }
        connectionState = twin.connectionState;
    }
}
