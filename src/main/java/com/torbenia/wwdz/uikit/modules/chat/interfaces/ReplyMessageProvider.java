/*
 * Single-method contract returning the reply target message as a String.
 */
package com.torbenia.wwdz.uikit.modules.chat.interfaces;

/**
 * 获取需要回复的消息
 */
public interface ReplyMessageProvider {
    String getReplyMsg();
}
