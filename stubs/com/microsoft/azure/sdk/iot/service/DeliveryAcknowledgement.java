// Stand-in for com.microsoft.azure.sdk.iot.service.DeliveryAcknowledgement (IoT service SDK 1.x): the acknowledgement the app asks for.
package com.microsoft.azure.sdk.iot.service;

public enum DeliveryAcknowledgement {
    Full
}
