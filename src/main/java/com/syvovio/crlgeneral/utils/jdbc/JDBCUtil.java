/*
 * Looks up the rows for one device id in a MariaDB table and passes them to a callback, either on
 * a fresh thread or on the caller's thread. Each query ends in exactly one call, either
 * queryDeviceStateSuccess or queryDeviceStateFail. JDBC blocks on network I/O, which Android
 * forbids on the main thread, so UI code should use the threaded variant.
 */
package com.syvovio.crlgeneral.utils.jdbc;

import android.util.Log;

import com.syvovio.crlgeneral.beans.DeviceBaseDataBean;
import com.syvovio.crlgeneral.beans.DeviceCurrencyBean;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.interfaces.QueryDeviceStateInfoCallBack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库 -- 查询设备最新的通用状态（MariaDB）
 * The table is DeviceCurrency of src/main/resources/db/schema.sql, one row per device; the URL,
 * user and password are Constant.jdbcUrl, jdbcUser and jdbcPassword. Each query opens its own
 * connection. Callbacks run on the querying thread.
 */
public class JDBCUtil {
    private static JDBCUtil jdbcUtil;

    private JDBCUtil() {
    }

    public static JDBCUtil getInstance() {
        if (jdbcUtil == null) {
            jdbcUtil = new JDBCUtil();
        }
        return jdbcUtil;
    }

    /**
     * 在子线程中查询设备的最新状态
     */
    public void queryDeviceCurrencyState(final String deviceId, final QueryDeviceStateInfoCallBack callBack) {
        // A new thread is started for every call, with no pooling. The callback then runs on that
        // worker thread, so any UI update inside it must be posted to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                queryDeviceCurrencyStateNotNewThread(deviceId, callBack);
            }
        }).start();
    }

    /**
     * 在当前线程查询设备的最新状态：成功时列表只有一个DeviceCurrencyBean；没有该设备的记录或数据库出错时回调失败
     */
    public void queryDeviceCurrencyStateNotNewThread(String deviceId, QueryDeviceStateInfoCallBack callBack) {
        List<DeviceBaseDataBean> devices = new ArrayList<>();
        try {
            // Loading the driver class registers it with DriverManager, which then serves the
            // connection URL below.
            Class.forName("org.mariadb.jdbc.Driver");
            // try-with-resources closes the result set, the statement and the connection in
            // reverse order, even when a read fails partway through.
            try (Connection connection = DriverManager.getConnection(Constant.jdbcUrl, Constant.jdbcUser, Constant.jdbcPassword);
                 PreparedStatement statement = connection.prepareStatement(
                         "SELECT DeviceId, DeviceType, HardwareVersion, SoftwareVersion, NetworkType, DeviceMessage FROM DeviceCurrency WHERE DeviceId = ?")) {
                // The id is bound as a statement parameter, not concatenated into the SQL text.
                statement.setString(1, deviceId);
                try (ResultSet resultSet = statement.executeQuery()) {
                    // Every matching row is added, so the success list holds as many beans as
                    // there are rows.
                    while (resultSet.next()) {
                        DeviceCurrencyBean bean = new DeviceCurrencyBean();
                        bean.setDeviceId(resultSet.getString("DeviceId"));
                        bean.setDeviceType(resultSet.getString("DeviceType"));
                        bean.setHardwareVersion(resultSet.getString("HardwareVersion"));
                        bean.setSoftwareVersion(resultSet.getString("SoftwareVersion"));
                        // getInt gives 0 when NetworkType is SQL NULL, while the string columns
                        // come back as null.
                        bean.setNetworkType(resultSet.getInt("NetworkType"));
                        bean.setDeviceMessage(resultSet.getString("DeviceMessage"));
                        devices.add(bean);
                    }
                }
            }
        } catch (ClassNotFoundException | SQLException e) {
            e.printStackTrace();
            Log.e("info", "查询设备状态失败：" + e.getMessage());
            // Any rows collected before the error are dropped, and no success call follows.
            callBack.queryDeviceStateFail();
            return;
        }
        // Finding no matching row is reported the same way as a database error.
        if (devices.isEmpty()) {
            callBack.queryDeviceStateFail();
            return;
        }
        // This runs only after all JDBC resources are closed. An exception thrown by the callback
        // goes to the caller, or ends the worker thread in the threaded variant.
        callBack.queryDeviceStateSuccess(devices);
    }
}
