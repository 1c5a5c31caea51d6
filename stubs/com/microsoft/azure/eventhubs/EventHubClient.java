// Stand-in for com.microsoft.azure.eventhubs.EventHubClient (azure-eventhubs 3.x): the client of LocalIotHub's Event Hub-compatible endpoint.
package com.microsoft.azure.eventhubs;

import com.microsoft.azure.sdk.iot.service.LocalIotHub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;

public class EventHubClient {
    private final ScheduledExecutorService executor;
    private final List<PartitionReceiver> receivers = new ArrayList<>();

    private EventHubClient(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    /**
     * The connection string must read Endpoint=sb://...;SharedAccessKeyName=...;SharedAccessKey=...;EntityPath=...
     * (else IllegalArgumentException); a failing hub throws EventHubException.
     */
    public static EventHubClient createSync(String connectionString, ScheduledExecutorService executor) throws EventHubException, IOException {
        // Here only the connection string's form and the local hub's failure flag are checked and
        // nothing connects, unlike azure-eventhubs, whose createSync opens an AMQP connection to
        // the namespace.
        LocalIotHub.checkEventHubConnectionString(connectionString);
        String failure = LocalIotHub.getFailure();
        if (failure != null) {
            throw new EventHubException(failure);
        }
        return new EventHubClient(executor);
    }

    public CompletableFuture<EventHubRuntimeInformation> getRuntimeInformation() {
        return CompletableFuture.supplyAsync(() -> {
            // The partition ids are built here from PARTITION_COUNT as "0" upward, where
            // azure-eventhubs asks the service for them.
            String[] partitionIds = new String[LocalIotHub.PARTITION_COUNT];
            for (int i = 0; i < partitionIds.length; i++) {
                partitionIds[i] = String.valueOf(i);
            }
            return new EventHubRuntimeInformation(partitionIds);
        }, executor);
    }

    /** The hub has the consumer group "$Default" and partitions "0" to PARTITION_COUNT - 1; others throw EventHubException. */
    public PartitionReceiver createReceiverSync(String consumerGroupName, String partitionId, EventPosition eventPosition) throws EventHubException {
        String failure = LocalIotHub.getFailure();
        if (failure != null) {
            throw new EventHubException(failure);
        }
        if (!LocalIotHub.DEFAULT_CONSUMER_GROUP.equals(consumerGroupName)) {
            throw new EventHubException("Consumer group " + consumerGroupName + " not found");
        }
        int partition;
        try {
            partition = Integer.parseInt(partitionId);
        } catch (NumberFormatException e) {
            partition = -1;
        }
        if (partition < 0 || partition >= LocalIotHub.PARTITION_COUNT) {
            throw new EventHubException("Partition " + partitionId + " not found");
        }
        PartitionReceiver receiver = new PartitionReceiver(partition, eventPosition);
        synchronized (receivers) {
            receivers.add(receiver);
        }
        return receiver;
    }

    /** Closes every receiver made by this client; their waiting receiveSync returns null. */
    public void closeSync() throws EventHubException {
        synchronized (receivers) {
            for (PartitionReceiver receiver : receivers) {
                receiver.closeSync();
            }
        }
    }
}
