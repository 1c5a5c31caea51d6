// Stand-in for com.microsoft.azure.eventhubs.EventHubRuntimeInformation (azure-eventhubs 3.x): the partitions of the Event Hub.
package com.microsoft.azure.eventhubs;

public class EventHubRuntimeInformation {
    private final String[] partitionIds;

    EventHubRuntimeInformation(String[] partitionIds) {
        this.partitionIds = partitionIds;
    }

    public String[] getPartitionIds() {
        return partitionIds;
    }
}
