/*
 * Two styles; MsgListItemInfo starts at BLACK until setStyle changes it.
 */
package com.torbenia.wwdz.ui.live.view.msglist.model;

/**
 * 消息样式
 */
public enum MsgItemStyle {
    RED,
    BLACK
}
