package com.torbenia.wwdz.uikit.modules.session;

import com.torbenia.wwdz.uikit.modules.session.model.SessionExtra;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory extras of the session list, for the process' lifetime: the C2C peers' extra info
 * (times bought, living, official; filled by SessionListFragment from the server) and the unread
 * counts last shown per session.
 */
public class SessionCache {

    private static final Map<String, SessionExtra.InfoBean> INFOS = new HashMap<>();
    private static final Map<String, Integer> UNREAD_NUMS = new HashMap<>();

    public static synchronized void putInfos(Map<String, SessionExtra.InfoBean> infos) {
        if (infos != null) {
            INFOS.putAll(infos);
        }
    }

    public static synchronized SessionExtra.InfoBean getInfo(String sessionId) {
        return sessionId == null ? null : INFOS.get(sessionId);
    }

    public static synchronized void putUnreadNum(String sessionId, int num) {
        if (sessionId != null) {
            UNREAD_NUMS.put(sessionId, num);
        }
    }

    public static synchronized int getUnreadNum(String sessionId) {
        Integer num = sessionId == null ? null : UNREAD_NUMS.get(sessionId);
        return num == null ? 0 : num;
    }

    public static synchronized void removeUnreadNum(String sessionId) {
        if (sessionId != null) {
            UNREAD_NUMS.remove(sessionId);
        }
    }

    public static synchronized void clear() {
        INFOS.clear();
        UNREAD_NUMS.clear();
    }
}
