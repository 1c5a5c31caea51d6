// Stand-in for com.microsoft.azure.sdk.iot.service.devicetwin.DeviceTwin (IoT service SDK 1.x): reads twins from LocalIotHub.
package com.microsoft.azure.sdk.iot.service.devicetwin;

import com.microsoft.azure.sdk.iot.service.LocalIotHub;
import com.microsoft.azure.sdk.iot.service.exceptions.IotHubException;

import java.io.IOException;
import java.util.List;
import java.util.NoSuchElementException;

public class DeviceTwin {
    private DeviceTwin() {
    }

    /** A connection string not of the form HostName=...;SharedAccessKeyName=...;SharedAccessKey=... throws IOException. */
    public static DeviceTwin createFromConnectionString(String connectionString) throws IOException {
        LocalIotHub.checkServiceConnectionString(connectionString);
        return new DeviceTwin();
    }

    /** The local hub answers "SELECT * FROM devices" only; twins come pageSize at a time. */
    public Query queryTwin(String sqlQuery, Integer pageSize) throws IotHubException, IOException {
        LocalIotHub.checkAvailable();
        if (sqlQuery == null || !sqlQuery.trim().matches("(?i)SELECT \\* FROM devices")) {
            throw new IotHubException("Query not supported by the local hub: " + sqlQuery);
        }
        return new Query(pageSize);
    }

    /** Fetches the next page from the hub when the current one is used up. */
    public boolean hasNextDeviceTwin(Query query) throws IotHubException, IOException {
        if (query.page.isEmpty()) {
            List<LocalIotHub.Twin> twins = LocalIotHub.getTwins();
            int from = Math.min(query.read, twins.size());
            query.page.addAll(twins.subList(from, Math.min(from + query.pageSize, twins.size())));
        }
        return !query.page.isEmpty();
    }

    public DeviceTwinDevice getNextDeviceTwin(Query query) throws IotHubException, IOException {
        if (!hasNextDeviceTwin(query)) {
            throw new NoSuchElementException("No more device twins");
        }
        LocalIotHub.Twin twin = query.page.remove(0);
        query.read++;
        DeviceTwinDevice device = new DeviceTwinDevice(twin.deviceId);
        device.fill(twin);
        return device;
    }

    /** Fills the reported properties and connection state; an unknown device throws IotHubException. */
    public void getTwin(DeviceTwinDevice device) throws IotHubException, IOException {
        device.fill(LocalIotHub.getTwin(device.getDeviceId()));
    }

    /** Changes nothing (the local hub keeps no desired properties); an unknown device throws IotHubException. */
    public void updateTwin(DeviceTwinDevice device) throws IotHubException, IOException {
        LocalIotHub.getTwin(device.getDeviceId());
    }
}
