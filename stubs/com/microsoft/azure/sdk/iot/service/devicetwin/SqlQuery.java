// Stand-in for com.microsoft.azure.sdk.iot.service.devicetwin.SqlQuery (IoT service SDK 1.x): builds the hub query text.
package com.microsoft.azure.sdk.iot.service.devicetwin;

import java.io.IOException;

public class SqlQuery {
    public enum FromType {
        DEVICES("devices");

        private final String value;

        FromType(String value) {
            this.value = value;
        }
    }

    private final String query;

    private SqlQuery(String query) {
        this.query = query;
    }

    /** where and groupBy are taken and not used (the app passes null). */
    public static SqlQuery createSqlQuery(String selection, FromType fromType, String where, String groupBy) throws IOException {
        if (selection == null || selection.isEmpty() || fromType == null) {
            throw new IllegalArgumentException("selection and fromType are required");
        }
        return new SqlQuery("SELECT " + selection + " FROM " + fromType.value);
    }

    public String getQuery() {
        return query;
    }
}
