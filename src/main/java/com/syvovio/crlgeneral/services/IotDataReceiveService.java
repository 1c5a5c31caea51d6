/*
 * Runs as a started service that reads device-to-cloud messages from every partition of the Event
 * Hub endpoint and republishes them on MyEventBus. onCreate connects on a background thread and
 * starts one receive thread per partition. These threads share the serviceRunning flag and the
 * online lists held in Constant. Each message passes through postMessage, which reclassifies
 * generic data with parseEventId and records its sender with deviceOnline. onDestroy clears the
 * flag, cancels the timer and closes the client before shutting down the client's executor.
 */
package com.syvovio.crlgeneral.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.syvovio.crlgeneral.beans.DeviceInfoBean;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.eventbus.CommonUtil;
import com.syvovio.crlgeneral.utils.eventbus.MyEventBus;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.microsoft.azure.eventhubs.EventData;
import com.microsoft.azure.eventhubs.EventHubClient;
import com.microsoft.azure.eventhubs.EventHubException;
import com.microsoft.azure.eventhubs.EventPosition;
import com.microsoft.azure.eventhubs.PartitionReceiver;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收IoT Hub的设备消息（Event Hub兼容终结点的每个分区），转为EventBus消息发给各页面
 * Each message becomes CommonUtil.constructInfo's event (message = device id, data = body), its
 * event id chosen by the body: a "messageType" names the request it answers (2 set network type,
 * 4 check network, 5 configure 4G, 7 set CAN, 10 set RS422, 17 Guardian info, 19 Guardian
 * message); without one, a "Message" object holding "canId" is CAN data, holding "port" RS422
 * data, and anything else the device's periodic data (hubReceiveDataSuccess).
 * A device's first message adds it to receiveDeviceOnlineList (hubReceiveDeviceOnline, and
 * allDeviceOnline once every listed device is in); waitDeviceOnlineMsgTimeOut follows one wait
 * after the start. Only messages enqueued after the start are received.
 */
public class IotDataReceiveService extends Service {

    /**
     * 等待设备上线消息的时间（毫秒）
     */
    private static final int waitDeviceOnlineTime = 60000;

    /**
     * Every partition thread reads this between batches; once onDestroy sets it to false, each
     * loop ends after its current receiveSync returns.
     */
    private boolean serviceRunning = true;

    /**
     * Single worker thread lent to the Event Hubs client for its own scheduling; it is shut down
     * in onDestroy only after the client is closed.
     */
    private ScheduledExecutorService executorService;

    /**
     * Assigned on the connect thread; it stays null if createSync fails, which onDestroy checks
     * before closing.
     */
    private EventHubClient eventHubClient;

    /**
     * One-shot timer for the online-wait timeout, kept so that onDestroy can cancel it.
     */
    private Timer waitOnlineTimer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Captured before connecting, so messages enqueued while the connection is being made are
        // still read: if connecting takes 3 s, those 3 s of messages lie after this position.
        final Instant startTime = Instant.now();
        executorService = Executors.newSingleThreadScheduledExecutor();
        // createSync and the partition lookup block on the network, so they run on this new thread
        // and not on the thread that calls onCreate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    eventHubClient = EventHubClient.createSync(Constant.eventHubConnectString, executorService);
                    // get() waits for the runtime information; the loop opens one receiver per
                    // partition, so a hub with 4 partitions gets 4 receive threads.
                    for (String partitionId : eventHubClient.getRuntimeInformation().get().getPartitionIds()) {
                        receiveMessages(eventHubClient.createReceiverSync(Constant.eventHubConsumerGroup, partitionId, EventPosition.fromEnqueuedTime(startTime)));
                    }
                } catch (Exception e) {
                    // Any failure, including an error opening one partition's receiver, leaves the
                    // loop: later partitions get no receiver, while receivers already started keep
                    // running.
                    e.printStackTrace();
                    Log.e("info", "连接IoT Hub接收消息失败：" + e.getMessage());
                }
            }
        }).start();
        waitOnlineTimer = new Timer();
        // Fires once, 60000 ms after onCreate, whether or not any device came online, and posts
        // empty message and data.
        waitOnlineTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                MyEventBus.getInstance().eventBusSendMessage(Constant.waitDeviceOnlineMsgTimeOut, "", "");
            }
        }, waitDeviceOnlineTime);
    }

    /**
     * 一个分区一个线程，一直接收到服务停止
     */
    private void receiveMessages(final PartitionReceiver receiver) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (serviceRunning) {
                        // Asks for at most 100 events per call; the null check covers a call that
                        // ends with nothing received.
                        Iterable<EventData> events = receiver.receiveSync(100);
                        if (events != null) {
                            for (EventData eventData : events) {
                                postMessage(CommonUtil.getInstance().constructInfo(eventData));
                            }
                        }
                    }
                    // Reached only after serviceRunning turns false; an EventHubException jumps
                    // past it to the catch.
                    receiver.closeSync();
                } catch (EventHubException e) {
                    e.printStackTrace();
                    Log.e("info", "接收设备消息失败：" + e.getMessage());
                }
            }
        }).start();
    }

    private void postMessage(MyEventData myEventData) {
        // Only events that constructInfo tags as hubReceiveDataSuccess are reclassified and
        // counted for online state; every other event id is forwarded unchanged.
        if (myEventData.getEventId() == Constant.hubReceiveDataSuccess) {
            // The body text is parsed to pick the event id, which replaces the generic one before
            // posting.
            myEventData.setEventId(parseEventId(myEventData.getData().toString()));
            MyEventBus.getInstance().eventBusSendMessage(myEventData);
            // Runs after the event is posted, with getMessage as the device id, so a device's
            // first message reaches listeners before its hubReceiveDeviceOnline event.
            deviceOnline(myEventData.getMessage());
        } else {
            MyEventBus.getInstance().eventBusSendMessage(myEventData);
        }
    }

    /**
     * 根据消息内容判断消息类型
     */
    private int parseEventId(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // A missing messageType yields -1 and matches no case; numbers not listed also fall
            // through to the Message checks. For example, {"messageType":10} returns
            // hubReceiveRsSetBackData, 20009.
            switch (jsonObject.optInt("messageType", -1)) {
                case 2:
                    return Constant.hubReceiveDeviceSetNetWorkType;
                case 4:
                    return Constant.hubReceiveRemoteCheckNetwork;
                case 5:
                    return Constant.hubReceiveRemoteCofigure4G;
                case 7:
                    return Constant.hubReceiveGeneralControlCan;
                case 10:
                    return Constant.hubReceiveRsSetBackData;
                case 17:
                    return Constant.hubReceiveGuardianInitData;
                case 19:
                    return Constant.hubReceiveGuradianGeneralData;
            }
            // canId is tested first, so a Message that holds both keys counts as CAN data. For
            // example, {"Message":{"port":1}} has no messageType and becomes hubReceiveRs422Data.
            JSONObject message = jsonObject.optJSONObject("Message");
            if (message != null && message.has("canId")) {
                return Constant.hubReceiveGeneralData;
            } else if (message != null && message.has("port")) {
                return Constant.hubReceiveRs422Data;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Bodies that are not valid JSON reach this line too, after the stack trace is printed,
        // and are treated as periodic data.
        return Constant.hubReceiveDataSuccess;
    }

    /**
     * 记录上线的设备
     */
    private void deviceOnline(String deviceId) {
        // The check and the add share one lock because any partition thread can call this; without
        // it, two threads could both find the id absent and post hubReceiveDeviceOnline twice.
        synchronized (Constant.receiveDeviceOnlineList) {
            if (Constant.receiveDeviceOnlineList.contains(deviceId)) {
                return;
            }
            Constant.receiveDeviceOnlineList.add(deviceId);
        }
        // Posted only on the call that added the id, so once per device while its id stays in the
        // list.
        MyEventBus.getInstance().eventBusSendMessage(Constant.hubReceiveDeviceOnline, deviceId, "");
        // Scans a copy of allDeviceList and matches each getDeviceName against the online ids.
        // With devices A and B listed, A's first message returns at B, and B's first message
        // passes the whole loop.
        List<DeviceInfoBean> allDevices = new ArrayList<>(Constant.allDeviceList);
        for (DeviceInfoBean bean : allDevices) {
            if (!Constant.receiveDeviceOnlineList.contains(bean.getDeviceName())) {
                return;
            }
        }
        // An empty device list passes the loop without a single check, so this test keeps
        // allDeviceOnline from firing when no devices are known.
        if (allDevices.size() > 0) {
            MyEventBus.getInstance().eventBusSendMessage(Constant.allDeviceOnline, "", "");
        }
    }

    @Override
    public void onDestroy() {
        // Cleared first so the receive loops stop asking for data before the client they use is
        // closed.
        serviceRunning = false;
        // Cancels the timeout if it has not fired yet; once it has fired, cancel changes nothing.
        waitOnlineTimer.cancel();
        if (eventHubClient != null) {
            try {
                eventHubClient.closeSync();
            } catch (EventHubException e) {
                e.printStackTrace();
            }
        }
        // Shut down after closeSync so the client still has its executor while it closes.
        executorService.shutdown();
        super.onDestroy();
    }
}
