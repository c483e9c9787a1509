// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversationType;

/** Points at one message of one conversation (used for revoked messages). */
public class TIMMessageLocator {
    private final TIMConversationType conversationType;
    private final String conversationId;
    private final long seq;
    private final String msgId;

    public TIMMessageLocator(TIMConversationType conversationType, String conversationId, long seq, String msgId) {
        this.conversationType = conversationType;
        this.conversationId = conversationId;
        this.seq = seq;
        this.msgId = msgId;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getSeq() {
        return seq;
    }

    public String getMsgId() {
        return msgId;
    }
}
