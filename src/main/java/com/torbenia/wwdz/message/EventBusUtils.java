package com.torbenia.wwdz.message;

import org.greenrobot.eventbus.c_2;

/**
 * 消息工具类
 */
public class EventBusUtils {

    /**
     * 注册eventbus事件
     */
    public static void register(Object object) {
        // Same check as unregister with the opposite sense, so repeated register or unregister
        // calls act only once.
        if (!c_2.c().h(object)) {
            c_2.c().o(object);
        }

    }

    /**
     * 发送消息事件
     */
    public static void postEvent(EventMessage event) {
        c_2.c().j(event);
    }

    /**
     * 发送粘性事件
     */
    public static void postStickyEvent(EventMessage eventMessage) {
        c_2.c().m(eventMessage);
    }

    /**
     * 卸载 eventbus事件
     */
    public static void unregister(Object object) {
        if (c_2.c().h(object)) {
            c_2.c().q(object);
        }
    }
}
