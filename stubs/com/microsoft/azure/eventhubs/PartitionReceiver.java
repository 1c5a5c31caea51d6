// Stand-in for com.microsoft.azure.eventhubs.PartitionReceiver (azure-eventhubs 3.x): reads one partition of LocalIotHub's device-to-cloud messages.
package com.microsoft.azure.eventhubs;

import com.microsoft.azure.sdk.iot.service.LocalIotHub;

import java.util.List;

public class PartitionReceiver {
    /** How long receiveSync waits for a message before it returns null. */
    static final long RECEIVE_TIMEOUT_MILLIS = 60000;

    private final int partition;
    private int next;
    private boolean closed;

    PartitionReceiver(int partition, EventPosition position) {
        this.partition = partition;
        this.next = LocalIotHub.indexOf(partition, position.enqueuedTime);
    }

    /** Waits for up to maxEventCount messages; null when none came within the timeout or the receiver was closed. */
    public Iterable<EventData> receiveSync(int maxEventCount) throws EventHubException {
        long end = System.currentTimeMillis() + RECEIVE_TIMEOUT_MILLIS;
        synchronized (LocalIotHub.class) {
            while (true) {
                if (closed) {
                    return null;
                }
                String failure = LocalIotHub.getFailure();
                if (failure != null) {
                    throw new EventHubException(failure);
                }
                List<EventData> events = LocalIotHub.readPartition(partition, next, maxEventCount);
                if (!events.isEmpty()) {
                    next += events.size();
                    return events;
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                try {
                    LocalIotHub.class.wait(left);
                } catch (InterruptedException e) {
                    return null;
                }
            }
        }
    }

    public void closeSync() {
        synchronized (LocalIotHub.class) {
            closed = true;
            LocalIotHub.class.notifyAll();
        }
    }
}
