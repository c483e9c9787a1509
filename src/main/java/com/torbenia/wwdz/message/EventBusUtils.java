/*
 * Static helpers over the default greenrobot EventBus. register and unregister first check whether
 * the object is registered, so repeating either call does nothing. The post methods send
 * EventMessage objects either normally or as sticky events, which the bus keeps for subscribers
 * that register later.
 */
package com.torbenia.wwdz.message;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息工具类
 */
public class EventBusUtils {

    /**
     * 注册eventbus事件
     */
    public static void register(Object object) {
        if (!EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().register(object);
        }

    }

    /**
     * 发送消息事件
     */
    public static void postEvent(EventMessage event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 发送粘性事件
     */
    public static void postStickyEvent(EventMessage eventMessage) {
        EventBus.getDefault().postSticky(eventMessage);
    }

    /**
     * 卸载 eventbus事件
     */
    public static void unregister(Object object) {
        if (EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }
}
