package com.torbenia.wwdz.ui.im.subaccount.model;

import com.torbenia.wwdz.uikit.modules.chat.interfaces.ReplyMessageProvider;

import java.io.Serializable;

/**
 * 快捷回复 / 欢迎语: one quick reply (id and text) of the shop's customer service; for the welcome
 * message, status 0 means it is switched on.
 */
public class ShortcutModel implements Serializable, ReplyMessageProvider {

    private int id;
    private String content;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The text a quick reply puts into the chat input.
     */
    @Override
    public String getReplyMsg() {
        return content;
    }
}
