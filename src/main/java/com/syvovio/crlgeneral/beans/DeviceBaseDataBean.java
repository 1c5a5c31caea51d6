/*
 * Holds the id and type strings shared by the device data beans DeviceElevator and DeviceFlowater,
 * which extend it.
 */
package com.syvovio.crlgeneral.beans;

import java.io.Serializable;

public class DeviceBaseDataBean implements Serializable {

    /**
     * DeviceId : 01000001
     * DeviceType : Elevator
     */

    private String DeviceId;
    private String DeviceType;

    public String getDeviceId() {
        return DeviceId;
    }

    /**
     * Assigns the capitalized field directly, since the parameter name differs from it only by
     * case.
     */
    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }
}
