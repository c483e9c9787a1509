// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Entry of the IM: init, login state, conversations and message listeners. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private Context context;
    private TIMSdkConfig config;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        this.context = context;
        this.config = config;
        return true;
    }

    /** Signs in as identifier; an empty id or signature is refused. Messages waiting for the user count as new. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (config == null) {
            IMServer.error(cb, 6013, "sdk not initialized");
            return;
        }
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            IMServer.error(cb, 70001, "invalid identifier or user signature");
            return;
        }
        List<TIMMessage> waiting = new ArrayList<>();
        synchronized (IMServer.class) {
            IMServer.loginUser = identifier;
            IMServer.loginStatus = IMServer.STATUS_LOGINED;
            IMServer.profile(identifier);
            for (TIMConversation c : IMServer.store(identifier).values()) {
                synchronized (c.messages) {
                    int n = c.messages.size();
                    for (int i = (int) Math.max(0, n - c.unread); i < n; i++) {
                        waiting.add(c.messages.get(i));
                    }
                }
            }
        }
        IMServer.success(cb);
        if (!waiting.isEmpty()) {
            IMServer.notifyNew(waiting);
        }
    }

    public void logout(TIMCallBack cb) {
        synchronized (IMServer.class) {
            IMServer.loginUser = null;
            IMServer.loginStatus = IMServer.STATUS_LOGOUT;
        }
        IMServer.success(cb);
    }

    /** 1 logged in, 3 logged out (2, logging in, never lasts here). */
    public int getLoginStatus() {
        return IMServer.loginStatus;
    }

    /** The logged-in user's id, "" when nobody is logged in. */
    public String getLoginUser() {
        return IMServer.loginUser == null ? "" : IMServer.loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !IMServer.listeners.contains(listener)) {
            IMServer.listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        IMServer.listeners.remove(listener);
    }

    /** The logged-in user's conversation with peer (made if new). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return IMServer.conversation(getLoginUser(), type, peer);
    }

    /** The logged-in user's conversations that hold messages. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> out = new ArrayList<>();
        synchronized (IMServer.class) {
            if (IMServer.loginUser == null) {
                return out;
            }
            for (TIMConversation c : IMServer.store(IMServer.loginUser).values()) {
                if (c.getLastMsg() != null) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        synchronized (IMServer.class) {
            return IMServer.store(getLoginUser()).remove(IMServer.key(type, peer)) != null;
        }
    }
}
