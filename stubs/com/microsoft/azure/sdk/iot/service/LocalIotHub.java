// Stand-in for the Azure IoT Hub itself (no SDK class): one in-memory hub behind the IoT service SDK and Event Hubs stand-ins.
package com.microsoft.azure.sdk.iot.service;

import com.microsoft.azure.eventhubs.EventData;
import com.microsoft.azure.sdk.iot.service.exceptions.IotHubException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A test or a try drives the hub with the public static methods: registerTwin, getSentMessages,
 * sendFromDevice, setFailure and reset. The other public members serve the stand-in SDK classes.
 * Device-to-cloud messages go to one of PARTITION_COUNT partitions by device id, as on a hub.
 */
public class LocalIotHub {
    public static final int PARTITION_COUNT = 4;
    public static final String DEFAULT_CONSUMER_GROUP = "$Default";

    /** A device twin as the hub keeps it; the stand-ins get copies. */
    public static class Twin {
        public final String deviceId;
        public final Map<String, Object> reported = new LinkedHashMap<>();
        public String connectionState;

        Twin(String deviceId) {
            this.deviceId = deviceId;
        }

        Twin copy() {
            Twin twin = new Twin(deviceId);
            twin.reported.putAll(reported);
            twin.connectionState = connectionState;
            return twin;
        }
    }

    /** One cloud-to-device message, as sent through ServiceClient.send. */
    public static class SentMessage {
        public final String deviceId;
        public final String body;

        SentMessage(String deviceId, String body) {
            this.deviceId = deviceId;
            this.body = body;
        }
    }

    private static final Map<String, Twin> twins = new LinkedHashMap<>();
    private static final List<SentMessage> sentMessages = new ArrayList<>();
    private static final List<List<EventData>> partitions = new ArrayList<>();
    private static String failure;

    static {
        for (int i = 0; i < PARTITION_COUNT; i++) {
            partitions.add(new ArrayList<EventData>());
        }
    }

    /** Registers (or replaces) a device twin: its reported properties and connection state, e.g. "CONNECTED". */
    public static synchronized void registerTwin(String deviceId, String connectionState, Map<String, ?> reportedProperties) {
        Twin twin = new Twin(deviceId);
        twin.connectionState = connectionState;
        twin.reported.putAll(reportedProperties);
        twins.put(deviceId, twin);
    }

    /** Every cloud-to-device message sent so far, oldest first. */
    public static synchronized List<SentMessage> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }

    /** A registered device sends a device-to-cloud message; receivers of its partition get it. */
    public static synchronized void sendFromDevice(String deviceId, String body) {
        if (!twins.containsKey(deviceId)) {
            throw new IllegalArgumentException("Device " + deviceId + " is not registered");
        }
        Map<String, Object> systemProperties = new HashMap<>();
        systemProperties.put("iothub-connection-device-id", deviceId);
        systemProperties.put("x-opt-enqueued-time", Instant.now());
        partitions.get(partitionOf(deviceId)).add(new EventData(body.getBytes(StandardCharsets.UTF_8), systemProperties));
        LocalIotHub.class.notifyAll();
    }

    /** With a message, every hub call fails with it (IOException, IotHubException or EventHubException); null heals the hub. */
    public static synchronized void setFailure(String message) {
        failure = message;
        LocalIotHub.class.notifyAll();
    }

    /** Empties the hub: no twins, no messages, no failure. */
    public static synchronized void reset() {
        twins.clear();
        sentMessages.clear();
        for (List<EventData> partition : partitions) {
            partition.clear();
        }
        failure = null;
    }

    // ---- used by the stand-in SDK classes ----

    public static synchronized String getFailure() {
        return failure;
    }

    /** The service connection string must read HostName=...;SharedAccessKeyName=...;SharedAccessKey=... */
    public static void checkServiceConnectionString(String connectionString) throws IOException {
        Map<String, String> parts = parseConnectionString(connectionString);
        if (isEmpty(parts.get("HostName")) || isEmpty(parts.get("SharedAccessKeyName")) || !isBase64Key(parts.get("SharedAccessKey"))) {
            throw new IOException("Invalid IoT Hub connection string, expected HostName=...;SharedAccessKeyName=...;SharedAccessKey=<Base64>");
        }
    }

    /** The Event Hub connection string must read Endpoint=sb://...;SharedAccessKeyName=...;SharedAccessKey=...;EntityPath=... */
    public static void checkEventHubConnectionString(String connectionString) {
        Map<String, String> parts = parseConnectionString(connectionString);
        if (!parts.getOrDefault("Endpoint", "").startsWith("sb://") || isEmpty(parts.get("EntityPath"))
                || parts.get("SharedAccessKeyName") == null || !isBase64Key(parts.get("SharedAccessKey"))) {
            throw new IllegalArgumentException("Invalid Event Hub connection string, expected Endpoint=sb://...;SharedAccessKeyName=...;SharedAccessKey=<Base64>;EntityPath=...");
        }
    }

    public static synchronized void checkAvailable() throws IotHubException {
        if (failure != null) {
            throw new IotHubException(failure);
        }
    }

    public static synchronized Twin getTwin(String deviceId) throws IotHubException {
        checkAvailable();
        Twin twin = twins.get(deviceId);
        if (twin == null) {
            throw new IotHubException("Device " + deviceId + " not found");
        }
        return twin.copy();
    }

    public static synchronized List<Twin> getTwins() throws IotHubException {
        checkAvailable();
        List<Twin> list = new ArrayList<>();
        for (Twin twin : twins.values()) {
            list.add(twin.copy());
        }
        return list;
    }

    public static synchronized void deliver(String deviceId, String body) throws IotHubException {
        checkAvailable();
        if (!twins.containsKey(deviceId)) {
            throw new IotHubException("Device " + deviceId + " not found");
        }
        sentMessages.add(new SentMessage(deviceId, body));
    }

    /** Up to maxCount events of the partition from index on. */
    public static synchronized List<EventData> readPartition(int partition, int fromIndex, int maxCount) {
        List<EventData> events = partitions.get(partition);
        return new ArrayList<>(events.subList(Math.min(fromIndex, events.size()), Math.min(fromIndex + maxCount, events.size())));
    }

    /** Index of the first event of the partition enqueued at or after time. */
    public static synchronized int indexOf(int partition, Instant time) {
        List<EventData> events = partitions.get(partition);
        int index = 0;
        while (index < events.size() && ((Instant) events.get(index).getSystemProperties().get("x-opt-enqueued-time")).isBefore(time)) {
            index++;
        }
        return index;
    }

    static int partitionOf(String deviceId) {
        return Math.floorMod(deviceId.hashCode(), PARTITION_COUNT);
    }

    /** Splits "Key=value;Key=value"; a value keeps any '=' after the first one (Base64 keys). */
    private static Map<String, String> parseConnectionString(String connectionString) {
        Map<String, String> parts = new HashMap<>();
        if (connectionString != null) {
            for (String part : connectionString.split(";")) {
                int equals = part.indexOf('=');
                if (equals > 0) {
                    parts.put(part.substring(0, equals).trim(), part.substring(equals + 1).trim());
                }
            }
        }
        return parts;
    }

    private static boolean isBase64Key(String key) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        try {
            Base64.getDecoder().decode(key);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
