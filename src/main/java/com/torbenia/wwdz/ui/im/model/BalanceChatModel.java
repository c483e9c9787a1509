/*
 * Identifies a chat by id and flags whether it is a group; a new instance reads as not a group
 * until setGroup is called.
 */
package com.torbenia.wwdz.ui.im.model;

public class BalanceChatModel {

    private String chatId;
    private boolean isGroup;

    public String getChatId() {
        return chatId;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }
}
