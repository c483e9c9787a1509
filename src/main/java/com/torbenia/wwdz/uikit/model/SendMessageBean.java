package com.torbenia.wwdz.uikit.model;

import com.torbenia.wwdz.uikit.data.bean.MessageInfo;

/**
 * A message to send in the open chat, posted as event 1051: either a ready MessageInfo (e.g. an
 * encrypted text built by IMMessageConverter) or a plain text the chat layout sends itself.
 */
public class SendMessageBean {

    private String message;
    private MessageInfo messageInfo;

    public SendMessageBean(String message) {
        this.message = message;
    }

    public SendMessageBean(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    /** The plain text to send; null when a MessageInfo is carried. */
    public String getMessage() {
        return message;
    }

    public MessageInfo getMessageInfo() {
        return messageInfo;
    }
}
