// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A conversation of one user with one peer (user or group), holding its messages in order. */
public class TIMConversation {
    private final String owner;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = Collections.synchronizedList(new ArrayList<TIMMessage>());
    long unread;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public TIMMessage getLastMsg() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** Marks the conversation read (up to and including msg, or all when msg is null). */
    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        synchronized (messages) {
            int idx = msg == null ? messages.size() - 1 : messages.indexOf(msg);
            if (msg != null && idx < 0) {
                IMServer.error(cb, 6004, "message not in conversation");
                return;
            }
            unread = Math.max(0, Math.min(unread, messages.size() - 1 - idx));
        }
        IMServer.success(cb);
    }

    /** Up to count messages older than last (or the newest when last is null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> out = new ArrayList<>();
        synchronized (messages) {
            int end = last == null ? messages.size() : messages.indexOf(last);
            if (end < 0) {
                end = 0;
            }
            for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                out.add(messages.get(i));
            }
        }
        IMServer.success(cb, out);
    }

    /** Sends msg from the logged-in user and hands a copy to each receiver's conversation. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        String me = IMServer.loginUser;
        if (me == null || !me.equals(owner)) {
            msg.status = TIMMessageStatus.SendFail;
            IMServer.error(cb, IMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (msg.getElementCount() == 0) {
            msg.status = TIMMessageStatus.SendFail;
            IMServer.error(cb, 6001, "message has no element");
            return;
        }
        List<String> receivers = new ArrayList<>();
        synchronized (IMServer.class) {
            if (type == TIMConversationType.Group) {
                IMServer.Group g = IMServer.groups.get(peer);
                if (g == null || !g.members.containsKey(me)) {
                    msg.status = TIMMessageStatus.SendFail;
                    IMServer.error(cb, 10007, "not a member of group " + peer);
                    return;
                }
                msg.senderMember = g.members.get(me);
                receivers.addAll(g.members.keySet());
                receivers.remove(me);
            } else if (!peer.equals(me)) {
                receivers.add(peer);
            }
            msg.sender = me;
            msg.seq = IMServer.nextSeq++;
            msg.timestamp = IMServer.nowSeconds();
            msg.status = TIMMessageStatus.SendSucc;
            msg.conversation = this;
            messages.add(msg);
            for (String r : receivers) {
                String convPeer = type == TIMConversationType.Group ? peer : me;
                TIMConversation target = IMServer.conversation(r, type, convPeer);
                target.messages.add(msg.copyFor(target));
                target.unread++;
            }
        }
        IMServer.success(cb, msg);
    }
}
