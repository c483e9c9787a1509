package com.torbenia.wwdz.ui.msgtype;

/**
 * @describe: 消息类型判断
 */
public class MessageTypes {

    /**
     * 判断消息是否为全屏直播消息
     *
     * @param type
     * @return
     */
    public static boolean isFullScreen(int type) {
        // Type 7 is listed here too, so a special gift always counts as full screen.
        return type == 3 || type == 7 || type == 16 || type == 51;
    }

    /**
     * 是否为特殊礼物消息
     *
     * @param type
     * @return
     */
    public static boolean isSpecialGift(int type) {
        return type == 7;
    }
}
