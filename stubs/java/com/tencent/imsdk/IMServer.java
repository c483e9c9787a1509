// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** The stand-in's "server" side: every user's conversations, profiles, groups and the login state. */
public final class IMServer {
    static final int STATUS_LOGINED = 1;
    static final int STATUS_LOGOUT = 3;

    static String loginUser;
    static int loginStatus = STATUS_LOGOUT;
    static long nextSeq = 1;

    /** user id -> (conversation key -> conversation) */
    static final Map<String, Map<String, TIMConversation>> stores = new HashMap<>();
    static final Map<String, TIMUserProfile> profiles = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();

    static final class Group {
        final String id;
        String type = "AVChatRoom";
        String name = "";
        String notification = "";
        String faceUrl = "";
        final Map<String, byte[]> custom = new HashMap<>();
        final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();

        Group(String id) {
            this.id = id;
            this.name = id;
        }
    }

    static {
        loadGroups();
    }

    /**
     * The groups the IM server already holds when the app starts: the business server creates them there,
     * the app only opens them. They come from the data file imsdk/groups.json that ships with the stand-in:
     * {groupId: {type, name, notification, faceUrl, members: [{user, role, nameCard, joinTime}]}}.
     */
    private static void loadGroups() {
        try (InputStream in = IMServer.class.getResourceAsStream("/imsdk/groups.json")) {
            if (in == null) {
                return;
            }
            JsonObject all = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                JsonObject o = e.getValue().getAsJsonObject();
                Group g = new Group(e.getKey());
                g.type = text(o, "type", g.type);
                g.name = text(o, "name", g.name);
                g.notification = text(o, "notification", g.notification);
                g.faceUrl = text(o, "faceUrl", g.faceUrl);
                if (o.has("members")) {
                    for (JsonElement m : o.getAsJsonArray("members")) {
                        JsonObject mo = m.getAsJsonObject();
                        TIMGroupMemberInfo info = new TIMGroupMemberInfo(mo.get("user").getAsString(),
                                mo.has("joinTime") ? mo.get("joinTime").getAsLong() : 0);
                        info.role = mo.has("role") ? mo.get("role").getAsInt() : 0;
                        info.nameCard = text(mo, "nameCard", info.nameCard);
                        g.members.put(info.getUser(), info);
                    }
                }
                groups.put(g.id, g);
            }
        } catch (IOException e) {
            throw new IllegalStateException("imsdk/groups.json unreadable", e);
        }
    }

    private static String text(JsonObject o, String name, String orElse) {
        return o.has(name) ? o.get(name).getAsString() : orElse;
    }

    private IMServer() {
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String key(TIMConversationType type, String peer) {
        return type + ":" + peer;
    }

    static synchronized Map<String, TIMConversation> store(String user) {
        Map<String, TIMConversation> s = stores.get(user);
        if (s == null) {
            s = new LinkedHashMap<>();
            stores.put(user, s);
        }
        return s;
    }

    static synchronized TIMConversation conversation(String user, TIMConversationType type, String peer) {
        Map<String, TIMConversation> s = store(user);
        String k = key(type, peer);
        TIMConversation c = s.get(k);
        if (c == null) {
            c = new TIMConversation(user, type, peer);
            s.put(k, c);
        }
        return c;
    }

    static synchronized TIMUserProfile profile(String user) {
        TIMUserProfile p = profiles.get(user);
        if (p == null) {
            p = new TIMUserProfile(user);
            profiles.put(user, p);
        }
        return p;
    }

    static <T> void success(final TIMValueCallBack<T> cb, final T value) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(value);
                }
            });
        }
    }

    static void success(final TIMCallBack cb) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess();
                }
            });
        }
    }

    static void error(final TIMCallBack cb, final int code, final String desc) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }

    static void error(final TIMValueCallBack<?> cb, final int code, final String desc) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }

    /** Error code of the real service for calls made while not logged in. */
    static final int ERR_NOT_LOGGED_IN = 6014;

    static void answerUrl(String url, String path, TIMValueCallBack<String> cb) {
        if (url != null && !url.isEmpty()) {
            success(cb, url);
        } else if (path != null && new File(path).isFile()) {
            success(cb, Uri.fromFile(new File(path)).toString());
        } else {
            error(cb, 6004, "file not found");
        }
    }

    /**
     * What the business server posts through the IM server into a one-to-one conversation (a goods, order or
     * coupon card that the app sends through it): a custom message from the logged-in user to the receiver.
     */
    public static void postCustom(String receiver, String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, receiver).sendMessage(msg, null);
        if (msg.status() == TIMMessageStatus.SendSucc) {
            notifyNew(java.util.Collections.singletonList(msg));
        }
    }

    /** Hands messages that reached the logged-in user to the registered listeners. */
    static void notifyNew(final List<TIMMessage> msgs) {
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener l : listeners) {
                    if (l.onNewMessages(msgs)) {
                        break;
                    }
                }
            }
        });
    }
}
