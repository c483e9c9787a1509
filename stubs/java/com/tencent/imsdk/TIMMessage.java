// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.List;

/** A message: its elements, sender, time, sequence number and state. */
public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    String sender = "";
    long timestamp = IMServer.nowSeconds();
    long seq;
    String msgId = IMServer.newId();
    TIMMessageStatus status = TIMMessageStatus.Sending;
    TIMConversation conversation;
    TIMGroupMemberInfo senderMember;
    private TIMMessageOfflinePushSettings offlinePushSettings;

    public TIMMessage() {
    }

    /** A copy of a sent message as it reaches a receiver's conversation. */
    TIMMessage copyFor(TIMConversation target) {
        TIMMessage m = new TIMMessage();
        m.elems.addAll(elems);
        m.sender = sender;
        m.timestamp = timestamp;
        m.seq = seq;
        m.msgId = msgId;
        m.status = status;
        m.senderMember = senderMember;
        m.offlinePushSettings = offlinePushSettings;
        m.conversation = target;
        return m;
    }

    /** Returns 0 when the element was added, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    /** Sender of a message made on this device (sendMessage sets it to the logged-in user). */
    public void setSender(String sender) {
        this.sender = sender;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(IMServer.loginUser);
    }

    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return senderMember;
    }

    public long getSeq() {
        return seq;
    }

    public long timestamp() {
        return timestamp;
    }

    public boolean setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return true;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** Deletes the message from its conversation on this device. */
    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        return conversation != null && conversation.messages.remove(this);
    }

    public boolean checkEquals(TIMMessageLocator locator) {
        return locator != null && conversation != null
                && locator.getConversationType() == conversation.getType()
                && conversation.getPeer().equals(locator.getConversationId())
                && locator.getSeq() == seq && msgId.equals(locator.getMsgId());
    }

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }
}
