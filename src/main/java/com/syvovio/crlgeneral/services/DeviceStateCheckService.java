/*
 * Polls the state of every device in Constant.allDeviceList every 30 seconds on a background
 * thread, and posts a needUpdateDeviceState event after each poll. A client starts polling with
 * MyBinder.startCheck, which opens the DeviceUtil client first, and ends it with stopThread.
 * onDestroy stops the thread and then closes the client. The serviceRunning flag is shared between
 * the binder calls and the polling thread.
 */
package com.syvovio.crlgeneral.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.eventbus.MyEventBus;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;

/**
 * 定时查询设备状态
 */
public class DeviceStateCheckService extends Service {

    /**
     * 线程是否在运行
     */
    private boolean serviceRunning = true;

    private boolean waitDeviceOnlineMsgTime = true;

    private int sendMessageCount = 0;

    private MyBinder myBinder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    public class MyBinder extends Binder {
        /**
         * 启动查询线程
         */
        public void startCheck() {
            // Opens the client before the thread starts, so the first query can use it. Each call
            // starts a new thread and keeps only the newest in checkDeviceOnline, so call
            // stopThread before calling this again.
            DeviceUtil.getInstance().initOpenServiceClient();
            Log.e("info", "启动查询线程");
            serviceRunning = true;
            checkDeviceIsOnlineByTwin();
        }

        /**
         * 停止查询线程
         */
        public void stopThread() {
            // Clearing the flag ends the loop after its current pass, and interrupt wakes a
            // sleeping thread at once through InterruptedException. The null check makes a second
            // call do nothing.
            serviceRunning = false;
            if (checkDeviceOnline != null) {
                checkDeviceOnline.interrupt();
                checkDeviceOnline = null;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    private Thread checkDeviceOnline;

    /**
     * 一直轮询当前设备的在线状态，发送消息告诉主页面更新数据
     */
    private void checkDeviceIsOnlineByTwin() {
        checkDeviceOnline = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (serviceRunning) {
                        // With a null or empty list, the query and event are skipped, but the loop
                        // still sleeps 30000 ms before it looks again.
                        if (Constant.allDeviceList != null && Constant.allDeviceList.size() > 0) {
                            DeviceUtil.getInstance().queryAllDeviceState(Constant.allDeviceList);
                            MyEventData myEventData = new MyEventData();
                            myEventData.setEventId(Constant.needUpdateDeviceState);
                            MyEventBus.getInstance().eventBusSendMessage(myEventData);
                        }
                        Thread.sleep(30000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        checkDeviceOnline.start();
    }

    @Override
    public void onDestroy() {
        // Stops polling before closing the client that startCheck opened.
        myBinder.stopThread();
        DeviceUtil.getInstance().closeClient();
        super.onDestroy();
    }
}
