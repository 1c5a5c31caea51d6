// Stand-in for com.microsoft.azure.sdk.iot.service.ServiceClient (IoT service SDK 1.x): sends cloud-to-device messages into LocalIotHub.
package com.microsoft.azure.sdk.iot.service;

import com.microsoft.azure.sdk.iot.service.exceptions.IotHubException;

import java.io.IOException;

public class ServiceClient {
    private ServiceClient() {
    }

    /** A connection string not of the form HostName=...;SharedAccessKeyName=...;SharedAccessKey=... throws IOException. */
    public static ServiceClient createFromConnectionString(String connectionString, IotHubServiceClientProtocol protocol) throws IOException {
        LocalIotHub.checkServiceConnectionString(connectionString);
        return new ServiceClient();
    }

    public void open() throws IOException {
        String failure = LocalIotHub.getFailure();
        if (failure != null) {
            throw new IOException(failure);
        }
    }

    public void close() throws IOException {
    }

    /** The hub logs the message for the device; an unknown device or a failing hub throws IotHubException. */
    public void send(String deviceId, Message message) throws IOException, IotHubException {
        LocalIotHub.deliver(deviceId, message.getBodyText());
    }
}
