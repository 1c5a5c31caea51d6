// Stand-in for com.microsoft.azure.sdk.iot.service.Message (IoT service SDK 1.x): a cloud-to-device message body.
package com.microsoft.azure.sdk.iot.service;

import java.nio.charset.StandardCharsets;

public class Message {
    private final byte[] body;
    private DeliveryAcknowledgement deliveryAcknowledgement;

    public Message(String body) {
        this.body = body.getBytes(StandardCharsets.UTF_8);
    }

    public void setDeliveryAcknowledgement(DeliveryAcknowledgement deliveryAcknowledgement) {
        this.deliveryAcknowledgement = deliveryAcknowledgement;
    }

    String getBodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
