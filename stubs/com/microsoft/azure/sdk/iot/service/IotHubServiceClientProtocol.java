// Stand-in for com.microsoft.azure.sdk.iot.service.IotHubServiceClientProtocol (IoT service SDK 1.x): the protocol the app names.
package com.microsoft.azure.sdk.iot.service;

public enum IotHubServiceClientProtocol {
    AMQPS_WS
}
