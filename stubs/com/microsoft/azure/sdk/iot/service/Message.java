// Stand-in for com.microsoft.azure.sdk.iot.service.Message (IoT service SDK 1.x): a cloud-to-device message body.
package com.microsoft.azure.sdk.iot.service;

import java.nio.charset.StandardCharsets;

public class Message {
    private final byte[] body;

    public Message(String body) {
        this.body = body.getBytes(StandardCharsets.UTF_8);
    }

    /** Taken and not used: the local hub sends no delivery feedback. */
    public void setDeliveryAcknowledgement(DeliveryAcknowledgement deliveryAcknowledgement) {
    }

    String getBodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
