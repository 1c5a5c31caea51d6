// Stand-in for com.microsoft.azure.eventhubs.EventPosition (azure-eventhubs 3.x): where in a partition a receiver starts.
package com.microsoft.azure.eventhubs;

import java.time.Instant;

public class EventPosition {
    final Instant enqueuedTime;

    private EventPosition(Instant enqueuedTime) {
        this.enqueuedTime = enqueuedTime;
    }

    /** Starts at the first message enqueued at or after the time. */
    public static EventPosition fromEnqueuedTime(Instant enqueuedTime) {
        return new EventPosition(enqueuedTime);
    }
}
