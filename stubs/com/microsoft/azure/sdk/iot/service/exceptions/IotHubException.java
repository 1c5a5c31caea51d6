// Stand-in for com.microsoft.azure.sdk.iot.service.exceptions.IotHubException (IoT service SDK 1.x): an error the hub answers with.
package com.microsoft.azure.sdk.iot.service.exceptions;

public class IotHubException extends Exception {
    public IotHubException(String message) {
        super(message);
    }
}
