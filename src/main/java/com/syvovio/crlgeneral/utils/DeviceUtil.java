/*
 * Connects the app to an IoT hub through the service SDK: it reads device twins into
 * DeviceInfoBean lists and online flags, writes one desired property, sends cloud-to-device
 * messages, and maps numeric codes to display strings and marker icons. The one instance holds a
 * DeviceTwin client and a ServiceClient, both built from Constant.iotHubConnectString on first
 * need and then shared by every call. Most network work runs on a fresh thread per call, and its
 * outcome is given only through callbacks, logs, or beans changed in place, so callers must not
 * expect results when the call returns. The int overload of sendMessageToDevice depends on
 * initOpenServiceClient having run first, while the string overload creates and opens the client
 * itself.
 */
package com.syvovio.crlgeneral.utils;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.DeviceInfoBean;
import com.syvovio.crlgeneral.beans.MessageToDevice;
import com.syvovio.crlgeneral.utils.interfaces.GetDeviceListCallBack;
import com.syvovio.crlgeneral.utils.interfaces.SendMessageToDeviceCallBack;
import com.microsoft.azure.sdk.iot.service.DeliveryAcknowledgement;
import com.microsoft.azure.sdk.iot.service.IotHubServiceClientProtocol;
import com.microsoft.azure.sdk.iot.service.Message;
import com.microsoft.azure.sdk.iot.service.RegistryManager;
import com.microsoft.azure.sdk.iot.service.ServiceClient;
import com.microsoft.azure.sdk.iot.service.devicetwin.DeviceTwin;
import com.microsoft.azure.sdk.iot.service.devicetwin.DeviceTwinDevice;
import com.microsoft.azure.sdk.iot.service.devicetwin.Pair;
import com.microsoft.azure.sdk.iot.service.devicetwin.Query;
import com.microsoft.azure.sdk.iot.service.devicetwin.SqlQuery;
import com.microsoft.azure.sdk.iot.service.exceptions.IotHubException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 设备 -- 需要的设备操作
 */
public class DeviceUtil {
    /**
     * Makes the ServiceClient use AMQP over WebSockets when it is created from the connection
     * string.
     */
    private static final IotHubServiceClientProtocol protocol = IotHubServiceClientProtocol.AMQPS_WS; //定义该变量为amqp或amqp_ws

    private RegistryManager registryManager;

    private DeviceUtil() {
    }

    private static DeviceUtil deviceUtil = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * both clients are shared app-wide.
     */
    public static DeviceUtil getInstance() {
        if (deviceUtil == null) {
            deviceUtil = new DeviceUtil();
        }
        return deviceUtil;
    }

    /**
     * Created on first use by whichever twin method runs first, then reused by all of them.
     */
    private DeviceTwin twinClient;

    /**
     * 查询设备列表
     *
     * @throws IOException
     */
    public void queryDeviceList(final GetDeviceListCallBack getDeviceListCallBack) throws IOException {
        // The client is built on the caller's thread, so a connection-string IOException reaches
        // the caller instead of the callback.
        if (twinClient == null) {
            twinClient = DeviceTwin.createFromConnectionString(Constant.iotHubConnectString);
        }
        // Filled only by the worker thread and handed to the callback after every twin is read;
        // the callback therefore runs on that worker thread, not the main thread.
        final List<DeviceInfoBean> allList = new ArrayList<>();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("Started Querying twin");

                    // Selects every device twin with no filter; the 3 is the page size, and
                    // hasNextDeviceTwin fetches further pages until the query is exhausted.
                    SqlQuery sqlQuery = SqlQuery.createSqlQuery("*", SqlQuery.FromType.DEVICES, null, null);
                    Query twinQuery = twinClient.queryTwin(sqlQuery.getQuery(), 3);

                    while (twinClient.hasNextDeviceTwin(twinQuery)) {
                        DeviceTwinDevice twinDevice = twinClient.getNextDeviceTwin(twinQuery);
                        DeviceInfoBean device = new DeviceInfoBean();
                        // The device id fills both id and name; the online-state queries below
                        // look twins up by getDeviceName and rely on this.
                        device.setDeviceConnectId(twinDevice.getDeviceId());
                        device.setDeviceName(twinDevice.getDeviceId());
                        // Each reported property is checked against all six keys; a key that is
                        // absent leaves that bean field at its default.
                        Set<Pair> pairSet = twinDevice.getReportedProperties();
                        Iterator<Pair> iterator = pairSet.iterator();
                        while (iterator.hasNext()) {
                            Pair next = iterator.next();
                            if (next != null && TextUtils.equals(next.getKey(), "DeviceType")) {
                                // DeviceType may be reported as a number or as a string holding
                                // one. Any other value throws a runtime exception that neither
                                // catch handles, so the thread ends without any callback.
                                String deviceTypeStr = next.getValue().toString();
                                device.setDeviceType((int) Double.parseDouble(deviceTypeStr));
                            }
                            if (next != null && TextUtils.equals(next.getKey(), "NetworkType")) {
                                String networkTypeStr = next.getValue().toString();
                                // A numeric string such as "3" is parsed directly; any other text,
                                // including "-1" or "", goes through parseNetworkToType, which
                                // returns 1 for names it does not know.
                                if (StringUtils.isNumeric(networkTypeStr)) {
                                    device.setNetworkType(Integer.parseInt(networkTypeStr));
                                } else {
                                    device.setNetworkType(parseNetworkToType(networkTypeStr));
                                }
                            }
                            if (next != null && TextUtils.equals(next.getKey(), "HardwareVersion")) {  // 设备硬件版本号
                                device.setHardwareV(next.getValue().toString());
                            }
                            if (next != null && TextUtils.equals(next.getKey(), "SoftwareVersion")) {  // 设备软件版本号
                                device.setSoftwareV(next.getValue().toString());
                            }
                            if (next != null && TextUtils.equals(next.getKey(), "BLEHardVersion")) { // 蓝牙硬件版本号
                                device.setBleHardwareV(next.getValue().toString());
                            }
                            if (next != null && TextUtils.equals(next.getKey(), "BLESoftVersion")) { // 蓝牙软件版本号
                                device.setBleSoftwareV(next.getValue().toString());
                            }
                        }
                        // Every bean gets an empty location, so later code never sees a null
                        // there.
                        device.setBdLocation(new BDLocation());
                        allList.add(device);
                        Log.e("info", "device:" + twinDevice);
                    }
                    // Success is reported only after the loop finishes; an IOException or
                    // IotHubException at any point reports an error instead and drops the beans
                    // already built.
                    if (getDeviceListCallBack != null) {
                        getDeviceListCallBack.getDeviceListSuccess(allList);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (getDeviceListCallBack != null) {
                        getDeviceListCallBack.getDeviceListError();
                    }
                } catch (IotHubException e) {
                    e.printStackTrace();
                    Log.e("info", "获取设备列表出错：" + e.getMessage());
                    if (getDeviceListCallBack != null) {
                        getDeviceListCallBack.getDeviceListError();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * 修改设备预期属性
     *
     * @param deviceID
     * @param deviceType
     * @throws IOException
     */
    public void changDeviceDesiredProperty(final String deviceID, final String deviceType) throws IOException {
        // As in queryDeviceList, a client-creation failure is thrown to the caller, while update
        // failures are only logged, with no callback either way.
        if (twinClient == null) {
            twinClient = DeviceTwin.createFromConnectionString(Constant.iotHubConnectString);
        }
        Thread addDesireThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The patch carries only the desired key "deviceType" (lower-case, unlike the
                // reported "DeviceType" read above) with the string value; updateTwin sends it to
                // the hub.
                DeviceTwinDevice deviceTwin = new DeviceTwinDevice(deviceID);
                Set<Pair> desiredPropertySet = new HashSet<>();
                desiredPropertySet.add(new Pair("deviceType", deviceType));
                deviceTwin.setDesiredProperties(desiredPropertySet);
                try {
                    twinClient.updateTwin(deviceTwin);
                    Log.e("info", "修改desire属性成功");
                } catch (IotHubException e) {
                    e.printStackTrace();
                    Log.e("info", "修改desire属性失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("info", "修改desire属性失败");
                }
            }
        });
        addDesireThread.start();
    }

    /**
     * 获取单个设备的影子数据
     *
     * @param tag
     * @param deviceId
     */
    public void queryAllDeviceState(final String tag,final String deviceId) {
        Thread queryThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The client is created inside the worker here, so a creation failure is only
                    // printed and never reaches the caller.
                    if (twinClient == null) {
                        twinClient = DeviceTwin.createFromConnectionString(Constant.iotHubConnectString);
                    }
                    DeviceTwinDevice deviceTwin = new DeviceTwinDevice(deviceId);
                    twinClient.getTwin(deviceTwin);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IotHubException e) {
                    e.printStackTrace();
                    Log.e("info","不在线的设备 走了异常");
                }
            }
        });
        queryThread.start();
    }

    /**
     * 在子线程中获取设备影子数据，并按连接状态更新设备在线标记
     *
     * @param tag
     * @param deviceInfoBeanList
     */
    public void queryAllDeviceState(final String tag,final List<DeviceInfoBean> deviceInfoBeanList) {
        Thread queryThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (twinClient == null) {
                        twinClient = DeviceTwin.createFromConnectionString(Constant.iotHubConnectString);
                    }
                    // Items are updated in place from the worker thread. A device whose twin
                    // cannot be read is marked offline and the loop goes on.
                    for (int j = 0; j < deviceInfoBeanList.size(); j++) {
                        // Each twin is fetched by the bean's name, which queryDeviceList sets to
                        // the device id.
                        DeviceTwinDevice deviceTwin = new DeviceTwinDevice(deviceInfoBeanList.get(j).getDeviceName());
                        try {
                            // Only IotHubException is caught per device; an IOException leaves the
                            // loop through the outer catch, so beans after that index keep their
                            // old online flag.
                            twinClient.getTwin(deviceTwin);
                        } catch (IotHubException e) {
                            e.printStackTrace();
                            Log.e("info","不在线的设备 走了异常");
                        }
                        Log.e("info", "deviceManager 查询到的设备信息"+deviceInfoBeanList.get(j).getDeviceName()+"："+deviceTwin.getConnectionState());
                        // Only the exact string "CONNECTED" marks a device online; any other
                        // state, or none, marks it offline.
                        if (TextUtils.equals(deviceTwin.getConnectionState(),"CONNECTED")){
                            deviceInfoBeanList.get(j).setOnline(true);
                        }else {
                            deviceInfoBeanList.get(j).setOnline(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        queryThread.start();
    }

    /**
     * 在当前线程获取设备影子数据，并按连接状态更新设备在线标记
     *
     * @param deviceInfoBeanList
     */
    public void queryAllDeviceState(List<DeviceInfoBean> deviceInfoBeanList) {
        // Makes blocking network calls on the calling thread, so on Android it must be called off
        // the main thread; otherwise it behaves like the threaded overload above.
        try {
            if (twinClient == null) {
                twinClient = DeviceTwin.createFromConnectionString(Constant.iotHubConnectString);
            }
            for (int j = 0; j < deviceInfoBeanList.size(); j++) {
                DeviceTwinDevice deviceTwin = new DeviceTwinDevice(deviceInfoBeanList.get(j).getDeviceName());
                try {
                    twinClient.getTwin(deviceTwin);
                } catch (IotHubException e) {
                    e.printStackTrace();
                    Log.e("info","不在线的设备 走了异常");
                }
                Log.e("info", "deviceManager 查询到的设备信息"+deviceInfoBeanList.get(j).getDeviceName()+"："+deviceTwin.getConnectionState());
                if (TextUtils.equals(deviceTwin.getConnectionState(),"CONNECTED")){
                    deviceInfoBeanList.get(j).setOnline(true);
                }else {
                    deviceInfoBeanList.get(j).setOnline(false);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by every send and close method; created either by initOpenServiceClient or by the
     * string overload of sendMessageToDevice.
     */
    private ServiceClient serviceClient;

    /**
     * 开启发送消息服务连接
     */
    public void initOpenServiceClient() {
        // open() runs on every call, not only when the client is first created, so this also
        // reopens a client closed earlier.
        try {
            if (serviceClient == null) {
                serviceClient = ServiceClient.createFromConnectionString(Constant.iotHubConnectString, protocol);
            }
            serviceClient.open();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭发送消息服务连接
     */
    public void closeClient() {
        try {
            // The field stays set after closing, and the send methods create a client only when it
            // is null, so initOpenServiceClient must run again before the next send.
            if (serviceClient != null) {
                serviceClient.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向设备发送消息
     *
     * @param deviceID
     * @param messageType
     */
    public void sendMessageToDevice(final String deviceID, final int messageType) {
        Thread sendMessageThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The payload is a MessageToDevice with only messageType set, turned into a
                    // string by GsonUtil.
                    MessageToDevice messageToDevice = new MessageToDevice();
                    messageToDevice.setMessageType(messageType);
                    String data = GsonUtil.getInstance().objectToString(messageToDevice);
                    Message message = new Message(data);//发送的消息数据
                    //消息回复机制：要求完整的送达确认
                    message.setDeliveryAcknowledgement(DeliveryAcknowledgement.Full);
                    // With no client, nothing is sent and no error is logged or reported.
                    if (serviceClient != null) {
                        serviceClient.send(deviceID, message);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("info","发送数据方法的异常；" + e.getMessage());
                } catch (IotHubException e) {
                    e.printStackTrace();
                    Log.e("info","发送数据方法的异常；" + e.getMessage());
                }
            }
        });
        sendMessageThread.start();
    }

    /**
     * 向设备发送消息
     *
     * @param deviceID
     * @param message
     */
    public void sendMessageToDevice(final String deviceID, final String message, final SendMessageToDeviceCallBack sendMessageToDeviceCallBack) {
        Thread sendMessageThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Creates and opens the shared client inside the worker when none exists yet,
                    // so this overload works without initOpenServiceClient.
                    if (serviceClient == null) {
                        serviceClient = ServiceClient.createFromConnectionString(Constant.iotHubConnectString, protocol);
                        serviceClient.open();
                    }
                    Log.e("info","向设备发送的数据:" + message);
                    Message hubMessage = new Message(message);//发送的消息数据
                    //消息回复机制：要求完整的送达确认
                    hubMessage.setDeliveryAcknowledgement(DeliveryAcknowledgement.Full);
                    // A full delivery acknowledgement is requested, but no feedback is read here,
                    // and the callback is told only about failures, with the exception message.
                    serviceClient.send(deviceID, hubMessage);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("info","发送数据方法的异常；" + e.getMessage());
                    if (sendMessageToDeviceCallBack != null) {
                        sendMessageToDeviceCallBack.sendMessageFail(e.getMessage());
                    }
                } catch (IotHubException e) {
                    e.printStackTrace();
                    Log.e("info","发送数据方法的异常；" + e.getMessage());
                    if (sendMessageToDeviceCallBack != null) {
                        sendMessageToDeviceCallBack.sendMessageFail(e.getMessage());
                    }
                }
            }
        });
        sendMessageThread.start();
    }

    /**
     * 关闭向设备发送消息服务连接
     */
    public void closeServiceClient() {
        // Closes on a background thread, so the client may still be open when this method returns;
        // the field is kept, as in closeClient.
        Thread closeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (serviceClient != null) {
                    try {
                        serviceClient.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        closeThread.start();
    }

    /**
     * 解析出设备的网络类型 -- 这里是设备的终端类型
     *
     * @param deviceNetworkType 0、1#未知，2#以太网，3#Wi-Fi，4#4G
     * @return
     */
    public String parseDeviceNetWorkType(int deviceNetworkType) {
        // Codes 0, 1 and any value outside the cases all give Constant.deviceNetworkUnknown; the
        // other case labels are compile-time constants from Constant.
        String deviceNetworkTypeStr = Constant.deviceNetworkUnknown;
        switch (deviceNetworkType) {
            case 0:
                deviceNetworkTypeStr = Constant.deviceNetworkUnknown;
                break;
            case 1:
                deviceNetworkTypeStr = Constant.deviceNetworkUnknown;
                break;
            case Constant.deviceNetworkEthernetInt:
                deviceNetworkTypeStr = Constant.deviceNetworkEthernet;
                break;
            case Constant.deviceNetworkWifiInt:
                deviceNetworkTypeStr = Constant.deviceNetworkWifi;
                break;
            case Constant.deviceNetwork4GInt:
                deviceNetworkTypeStr = Constant.deviceNetwork4G;
                break;
        }
        return deviceNetworkTypeStr;
    }

    /**
     * 转换设备的网络类型为对应的值
     *
     * @param deviceNetworkName
     * @return
     */
    public int parseNetworkToType(String deviceNetworkName) {
        // The inverse of parseDeviceNetWorkType: a null or unknown name returns 1, which
        // parseDeviceNetWorkType maps back to the unknown string.
        if (TextUtils.equals(deviceNetworkName, Constant.deviceNetworkEthernet)) {
            return Constant.deviceNetworkEthernetInt;
        } else if (TextUtils.equals(deviceNetworkName, Constant.deviceNetworkWifi)) {
            return Constant.deviceNetworkWifiInt;
        } else if (TextUtils.equals(deviceNetworkName, Constant.deviceNetwork4G)) {
            return Constant.deviceNetwork4GInt;
        } else {
            return 1;
        }
    }

    /**
     * 获取地理位置标记图片
     *
     * @param isOnline
     * @return
     */
    public int getCurrentDeviceLocationIcon(boolean isOnline, int deviceType) {
        // Only the Flowater type has its own icons; the elevator type and every other type use the
        // elevator pair.
        if (deviceType == Constant.deviceTypeForElevator) {
            if (isOnline) {
                return R.mipmap.elevator_online;
            } else {
                return R.mipmap.elevator_offline;
            }
        } else if (deviceType == Constant.deviceTypeForFlowater) {
            if (isOnline) {
                return R.mipmap.flowater_online;
            } else {
                return R.mipmap.flowater_offline;
            }
        }else {
            if (isOnline) {
                return R.mipmap.elevator_online;
            } else {
                return R.mipmap.elevator_offline;
            }
        }
    }

    /**
     * 查询当前设备是否连接
     *
     * @param deviceName
     * @return
     */
    public boolean isThisDeviceOnline(String deviceName) {
        boolean isOnline = false;
        // Takes the flag of the first bean in the shared Constant.allDeviceList whose name
        // matches; a null or empty list, or no match, gives false.
        if (Constant.allDeviceList != null && Constant.allDeviceList.size() > 0) {
            for (DeviceInfoBean bean : Constant.allDeviceList) {
                if (TextUtils.equals(bean.getDeviceName(), deviceName)) {
                    isOnline = bean.isOnline();
                    break;
                }
            }
        }
        return isOnline;
    }

    /**
     * 获取电梯设备
     *
     * @param allDeviceList
     * @return
     */
    public List<DeviceInfoBean> getElevatorDevice(List<DeviceInfoBean> allDeviceList) {
        // Returns a new list holding the same bean objects whose type is the elevator type; null
        // or empty input gives an empty list.
        List<DeviceInfoBean> beanList = new ArrayList<>();
        if (allDeviceList != null && allDeviceList.size() > 0) {
            for (int i = 0; i < allDeviceList.size(); i++) {
                DeviceInfoBean deviceInfoBean = allDeviceList.get(i);
                if (deviceInfoBean.getDeviceType() == Constant.deviceTypeForElevator) {
                    beanList.add(deviceInfoBean);
                }
            }
        }
        return beanList;
    }

    /**
     * 获取Guardian设备
     *
     * @param allDeviceList
     * @return
     */
    public List<DeviceInfoBean> getGuardianDevice(List<DeviceInfoBean> allDeviceList) {
        // Same filter as getElevatorDevice, keeping beans of the Guardian type instead.
        List<DeviceInfoBean> beanList = new ArrayList<>();
        if (allDeviceList != null && allDeviceList.size() > 0) {
            for (int i = 0; i < allDeviceList.size(); i++) {
                DeviceInfoBean deviceInfoBean = allDeviceList.get(i);
                if (deviceInfoBean.getDeviceType() == Constant.deviceTypeForGuardian) {
                    beanList.add(deviceInfoBean);
                }
            }
        }
        return beanList;
    }

    /**
     * 解析网络状态 -- 网络连接状态
     *
     * @param state
     * @return
     */
    public String parseDeviceNetConnectState(int state) {
        // Only the exact values 0, 1, 2, 4 and 8 are matched; any other value, such as 3 or 6,
        // gives "Unreadiness".
        String retValue = "Unreadiness";
        switch (state) {
            case 0:
                retValue = "Unreadiness";
                break;
            case 1:
                retValue = "Up";
                break;
            case 2:
                retValue = "Connected";
                break;
            case 4:
                retValue = "IP available";
                break;
            case 8:
                retValue = "Internet available";
                break;
        }
        return retValue;
    }

    /**
     * 解析设备类型
     *
     * @param deviceType
     * @return
     */
    public String parseDeviceType(int deviceType) {
        // "Guardian2" is the result for every code not listed, for example 2 or 13.
        String deviceTypeStr = "Guardian2";
        switch (deviceType) {
            case 0:
                deviceTypeStr = "EG1000";
                break;
            case 1:
                deviceTypeStr = "Flowater";
                break;
            case 99:
                deviceTypeStr = "Bunn";
                break;
            case 100:
                deviceTypeStr = "Ventec";
                break;
            case 3:
                deviceTypeStr = "GIIICM680L-CM2";
                break;
            case 4:
                deviceTypeStr = "GIIICM680E-CN";
                break;
            case 5:
                deviceTypeStr = "GIIICM680R-CN";
                break;
            case 6:
                deviceTypeStr = "GIIICM680L";
                break;
            case 7:
                deviceTypeStr = "GIIICM680E";
                break;
            case 8:
                deviceTypeStr = "GIIICM680R";
                break;
            case 9:
                deviceTypeStr = "GIIICM680L-CM6";
                break;
            case 10:
                deviceTypeStr = "GIIICM680L-CMA";
                break;
            case 11:
                deviceTypeStr = "GIIICM680E-CE";
                break;
            case 12:
                deviceTypeStr = "GIIICM680R-CE";
                break;
        }
        return deviceTypeStr;
    }

    /**
     * 解析接口类型
     */
    public String parseStatisticsType(int type){
        // Codes 0 to 7 map to interface names; any other code gives the empty string.
        String typeStr = "";
        switch (type){
            case 0:
                typeStr = "UART";
                break;
            case 1:
                typeStr = "BLE";
                break;
            case 2:
                typeStr = "CAN";
                break;
            case 3:
                typeStr = "USB";
                break;
            case 4:
                typeStr = "RS485";
                break;
            case 5:
                typeStr = "RS422";
                break;
            case 6:
                typeStr = "RS232";
                break;
            case 7:
                typeStr = "W5500";
                break;
        }
        return typeStr;
    }
}
