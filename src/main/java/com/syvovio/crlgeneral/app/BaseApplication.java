/*
 * Sets up process-wide state at startup: the crash screen theme, the dialog style, the BLE helper,
 * the network helper and the file root. It keeps a static reference for getInstance and binds
 * BleService through the application context, storing the service once it connects. The
 * application itself is registered as the Bluetooth state callback and turns state changes into
 * BluetoothOpened or BluetoothClosed events on MyEventBus. Because binding is asynchronous,
 * bleService stays null until the connection completes.
 */
package com.syvovio.crlgeneral.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.services.BleService;
import com.syvovio.crlgeneral.utils.BleUtil;
import com.syvovio.crlgeneral.utils.FileUtil;
import com.syvovio.crlgeneral.utils.LogUtil;
import com.syvovio.crlgeneral.utils.eventbus.EventIdConstant;
import com.syvovio.crlgeneral.utils.eventbus.MyEventBus;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.utils.interfaces.BluetoothStateCheckCallBack;
import com.syvovio.crlgeneral.utils.network.NetWorkHelper;
import com.kongzue.dialog.v2.DialogSettings;
import com.simple.spiderman.SpiderMan;

public class BaseApplication extends Application implements BluetoothStateCheckCallBack {
    public BleService bleService;
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        SpiderMan.setTheme(R.style.SpiderManTheme_Dark);
        baseApplication = this;
        DialogSettings.style = 2;
        DialogSettings.use_blur = false;
        BleUtil.getInstance().BleInit(this);
        Intent intent=new Intent(this, BleService.class);
        // Binding through the application context ties the connection to the process rather than
        // to any activity.
        getApplicationContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        NetWorkHelper.getInstance().init(this);
        FileUtil.getInstance().setContext(this);
        // Called here to create the file directory at startup.
        FileUtil.getInstance().getRootFilePath();      //初始化文件目录
    }

    public static BaseApplication getInstance() {
        return baseApplication;
    }

    /**
     * 服务连接的回调接口
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BleService.MyBinder binder = (BleService.MyBinder) service;
            // The service reference comes from the binder; registering the callback below is what
            // routes Bluetooth state changes to this application.
            bleService = binder.getBleService();
            if (bleService != null) {
                bleService.setBluetoothStateCheckCallBack(BaseApplication.this);          //蓝牙状态回调
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void BlueToothOpend() {
        LogUtil.getInstance().logE("蓝牙已开启");
        MyEventData myEventData = new MyEventData();
        myEventData.setEventId(EventIdConstant.BluetoothOpened);
        MyEventBus.getInstance().eventBusSendMessage(myEventData);                       //发送蓝牙已开启事件
    }

    @Override
    public void BlueToothClosed() {
        LogUtil.getInstance().logE("蓝牙已关闭");
        MyEventData myEventData = new MyEventData();
        myEventData.setEventId(EventIdConstant.BluetoothClosed);
        MyEventBus.getInstance().eventBusSendMessage(myEventData);
    }

    /**
     * 获取当前application里面获取到的ble服务
     */
    public BleService getBleService(){
        return bleService;
    }

}
