/*
 * Wraps the library's default EventBus: it posts MyEventData and relays received events to one
 * stored callback. The singleton's own onMessageEvent gets posts only after the singleton itself
 * is passed to register.
 */
package com.syvovio.crlgeneral.utils.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyEventBus {
    private static MyEventBus myEventBus;
    /**
     * Only one callback is held; each register call replaces the previous one.
     */
    private EventBusCallBack eventBusCallBack;

    private MyEventBus(){

    }

    public static MyEventBus getInstance(){
        if(myEventBus==null){
            myEventBus=new MyEventBus();
        }
        return myEventBus;
    }

    public void setEventBusCallBack(EventBusCallBack eventBusCallBack){
        this.eventBusCallBack=eventBusCallBack;
    }

    //发送bus消息
    public void eventBusSendMessage(MyEventData data){
        EventBus.getDefault().post(data);
    }
    //发送bus消息
    public <T>void eventBusSendMessage(int eventId, String message, T data){
        MyEventData myEventData=new MyEventData();
        myEventData.setEventId(eventId);
        myEventData.setMessage(message);
        myEventData.setData(data);
        eventBusSendMessage(myEventData);
    }

    public void register(Object object, EventBusCallBack eventBusCallBack){
        EventBus.getDefault().register(object);
        setEventBusCallBack(eventBusCallBack);
    }
    public void unRegister(Object object){
        EventBus.getDefault().unregister(object);
        // Clears the callback only when the unregistered object is that same callback, so
        // unregistering another object leaves it in place.
        if(eventBusCallBack==object){
            eventBusCallBack=null;
        }
    }

    //接收bus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onMessageEvent(MyEventData myEventData){
        // Delivered on the main thread; with no callback set, the event is dropped.
        if(eventBusCallBack!=null){
            eventBusCallBack.eventBusMessageBack(myEventData);
        }
    }

}
