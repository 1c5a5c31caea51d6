/*
 * Central holder of the app's fixed settings and of the static state that several screens and
 * threads read and write. Because it implements EventBusMessageId, that interface's event ids can
 * be reached as members of Constant, so one class covers every event id. The changeable fields are
 * the current UUID trio, currentUseDevice, deviceAgreementVersion and the two device lists.
 * IotDataReceiveService synchronizes on receiveDeviceOnlineList for its check-and-add.
 */
package com.syvovio.crlgeneral.utils;

import android.Manifest;
import android.os.Build;

import com.syvovio.crlgeneral.beans.DeviceInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量与全局状态
 * Hub event ids 10000 and 20000-20004 come from EventBusMessageId; Bluetooth events use
 * 30000-30011 (EventIdConstant). The other hub events take 20005-20013 and the app's own events
 * 40000-40003.
 * The BLE UUIDs below are chosen here (d3: the 16-bit fff0/fff1/fff2 set, d5: the Nordic UART
 * service set); a device must offer one of the two services.
 */
public class Constant implements EventBusMessageId {

    //运行时权限：蓝牙扫描/连接/广播（Android 12起）和定位（蓝牙与Wi-Fi扫描）。文件都在应用自己的目录，不需要存储权限
    public static final String[] needPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * An int used for no other permission request; onRequestPermissionsResult receives it back to
     * tell this request apart.
     */
    public static final int permissionRequestCode = 100;

    //蓝牙名称过滤器（SharedPreferences的key和默认值，以英文逗号分隔）
    public static final String bleFilters = "bleFilters";
    /**
     * Used when no filter is saved; four names separated by bare commas, so splitting on ',' needs
     * no trimming.
     */
    public static final String bleFilterInitValue = "BUNN,GIIICM680,EG1000,Flowater";

    //IoT Hub服务连接字符串
    public static final String iotHubConnectString = "HostName=localhost;SharedAccessKeyName=iothubowner;SharedAccessKey=bG8vPImzxHRcFJA1RO7uSZjhKNyamW==";
    //设备上报消息的接收端(Event Hub兼容端点)与消费组
    public static final String eventHubConnectString = "Endpoint=sb://localhost/;SharedAccessKeyName=iothubowner;SharedAccessKey=bG8vPImzxHRcFJA1RO7uSZjhKNyamW==;EntityPath=crlgeneral";
    /**
     * $Default is the consumer group every Event Hub has; IotDataReceiveService opens one receiver
     * per partition in it.
     */
    public static final String eventHubConsumerGroup = "$Default";

    //设备状态数据库(本机MariaDB)
    public static final String jdbcUrl = "jdbc:mariadb://localhost:3306/crlgeneral";
    public static final String jdbcUser = "crlgeneral";
    public static final String jdbcPassword = "crlgeneral";

    //两代设备的蓝牙服务（小写，与BluetoothGattService.getUuid().toString()比较）
    public static final String d3_service_uuid = "0000fff0-0000-1000-8000-00805f9b34fb";
    /**
     * fff2 and fff1 are 16-bit UUIDs expanded onto the Bluetooth base UUID, as fff0 is for the
     * service.
     */
    public static final String d3_write_uuid = "0000fff2-0000-1000-8000-00805f9b34fb";
    public static final String d3_notify_uuid = "0000fff1-0000-1000-8000-00805f9b34fb";
    /**
     * The d5 write and notify UUIDs differ from the service UUID only in the first group: 0002 and
     * 0003 against 0001.
     */
    public static final String d5_service_uuid = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String d5_write_uuid = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String d5_notify_uuid = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    //当前连接设备使用的服务，连接成功后由BleService设置
    public static String service_uuid = d3_service_uuid;
    /**
     * The three current UUIDs must change together so that write and notify belong to the chosen
     * service; they start on the d3 set.
     */
    public static String write_uuid = d3_write_uuid;
    public static String notify_uuid = d3_notify_uuid;

    //当前使用的设备类型和设备的协议版本
    public static int currentUseDevice = 0;
    /**
     * currentUseDevice above starts at 0, the same value as deviceTypeForElevator;
     * deviceAgreementVersion stays 0 until it is set.
     */
    public static int deviceAgreementVersion = 0;

    //设备列表和已上线的设备名称
    public static List<DeviceInfoBean> allDeviceList = new ArrayList<>();
    /**
     * Holds the device ids gathered by IotDataReceiveService.deviceOnline, which are compared with
     * DeviceInfoBean.getDeviceName; that method locks this list and copies allDeviceList before
     * scanning it.
     */
    public static List<String> receiveDeviceOnlineList = new ArrayList<>();

    //设备网络类型（名称与设置联网方式页面的选项文字相同）
    public static final String deviceNetworkUnknown = "Unknown";
    public static final String deviceNetworkEthernet = "Ethernet";
    public static final String deviceNetworkWifi = "Wi-Fi";
    public static final String deviceNetwork4G = "4G";
    public static final int deviceNetworkEthernetInt = 2;
    /**
     * These ints are the networkType values in commands: the Wi-Fi switch sends 3 and the remote
     * 4G switch sends 4, as the command beans show.
     */
    public static final int deviceNetworkWifiInt = 3;
    public static final int deviceNetwork4GInt = 4;

    //设备类型
    public static final int deviceTypeForElevator = 0;
    public static final int deviceTypeForFlowater = 1;
    public static final int deviceTypeForGuardian = 2;

    //Wi-Fi配置页面的来源
    public static final String fromBleConfigure = "fromBleConfigure";
    public static final String fromAPConfigure = "fromAPConfigure";
    public static final String fromDeviceSet = "fromDeviceSet";

    //设置设备联网方式的消息类型
    public static final int setDeviceNetworkType = 2;

    //IoT Hub收到的设备消息
    public static final int hubReceiveControlBackMsg = 20005;
    /**
     * parseEventId maps reply messageTypes to these ids, for example messageType 7 to 20006 and 19
     * to 20011.
     */
    public static final int hubReceiveGeneralControlCan = 20006;
    public static final int hubReceiveGeneralData = 20007;
    public static final int hubReceiveRs422Data = 20008;
    public static final int hubReceiveRsSetBackData = 20009;
    public static final int hubReceiveGuardianInitData = 20010;
    public static final int hubReceiveGuradianGeneralData = 20011;
    public static final int hubReceiveRemoteCheckNetwork = 20012;
    public static final int hubReceiveRemoteCofigure4G = 20013;

    //应用内部事件
    public static final int needUpdateDeviceState = 40000;
    public static final int needGetDeviceList = 40001;
    public static final int clearDoorSensorSuccess = 40002;
    public static final int setNetworkTypeSuccess = 40003;
}
