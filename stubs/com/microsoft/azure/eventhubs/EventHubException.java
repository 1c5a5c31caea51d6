// Stand-in for com.microsoft.azure.eventhubs.EventHubException (azure-eventhubs 3.x): an error of the Event Hub endpoint.
package com.microsoft.azure.eventhubs;

public class EventHubException extends Exception {
    public EventHubException(String message) {
        super(message);
    }
}
