/*
 * Receives each MyEventData that MyEventBus forwards on the main thread.
 */
package com.syvovio.crlgeneral.utils.eventbus;

public interface EventBusCallBack {
    void eventBusMessageBack(MyEventData myEventData);
}
