// Stand-in for com.microsoft.azure.sdk.iot.service.devicetwin.Query (IoT service SDK 1.x): a running twin query, read page by page.
package com.microsoft.azure.sdk.iot.service.devicetwin;

import com.microsoft.azure.sdk.iot.service.LocalIotHub;

import java.util.ArrayList;
import java.util.List;

public class Query {
    final int pageSize;
    final List<LocalIotHub.Twin> page = new ArrayList<>();
    int read;

    Query(int pageSize) {
        this.pageSize = pageSize;
    }
}
