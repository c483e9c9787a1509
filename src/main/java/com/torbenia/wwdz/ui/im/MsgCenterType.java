/*
 * Lists the two message-center kinds a message can belong to.
 */
package com.torbenia.wwdz.ui.im;

/**
 * 消息中心类型
 */
public enum MsgCenterType {
    // 普通消息类型
    NORMAL,
    C2C,
}
