// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** User profiles. Fetched profiles are cached on this device and answered by queryUserProfile. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Map<String, TIMUserProfile> cache = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        if (IMServer.loginUser == null) {
            IMServer.error(cb, IMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMUserProfile> out = new ArrayList<>();
        synchronized (IMServer.class) {
            for (String u : users) {
                TIMUserProfile p = IMServer.profile(u);
                cache.put(u, p);
                out.add(p);
            }
        }
        IMServer.success(cb, out);
    }

    /** The cached profile of user, or null when it was never fetched. */
    public TIMUserProfile queryUserProfile(String user) {
        synchronized (IMServer.class) {
            return cache.get(user);
        }
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        if (IMServer.loginUser == null) {
            IMServer.error(cb, IMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        TIMUserProfile p;
        synchronized (IMServer.class) {
            p = IMServer.profile(IMServer.loginUser);
            cache.put(IMServer.loginUser, p);
        }
        IMServer.success(cb, p);
    }
}
