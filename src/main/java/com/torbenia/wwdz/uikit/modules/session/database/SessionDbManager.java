package com.torbenia.wwdz.uikit.modules.session.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.uikit.modules.session.model.SessionInfo;
import com.torbenia.wwdz.util.GsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Local store of the server sessions (SQLite through SQLiteOpenHelper), one database file per IM
 * login id so accounts never see each other's list. All values go in as parameters (ContentValues
 * and selection args). Callers run these methods off the main thread (RxUtils.executeAsync).
 */
public class SessionDbManager {

    private static final int DB_VERSION = 1;
    private static final String TABLE = "session";

    private static final String C_ID = "session_id";
    private static final String C_NAME = "session_name";
    private static final String C_AVATAR = "session_avatar";
    private static final String C_LAST_USER_NAME = "last_message_user_name";
    private static final String C_LAST_USER_ID = "last_message_user_id";
    private static final String C_LAST_CONTENT = "last_message_content";
    private static final String C_DRAFT = "draft_content";
    private static final String C_LAST_TIME = "last_message_time";
    private static final String C_LAST_SEQ = "last_message_seq_no";
    private static final String C_TYPE = "session_type";
    private static final String C_UNREAD = "unread_num";
    private static final String C_OPERATE = "operate_session";
    private static final String C_JUMP_URL = "jump_url";
    private static final String C_TOP = "is_top";
    private static final String C_HIDE = "is_hide";
    private static final String C_FORBID = "is_forbid";
    private static final String C_MUTE = "is_mute";
    private static final String C_CHILDREN = "child_session_ids";

    private static volatile SessionDbManager instance;

    private Helper helper;
    private String helperUser;

    public static SessionDbManager getInstance() {
        if (instance == null) {
            synchronized (SessionDbManager.class) {
                if (instance == null) {
                    instance = new SessionDbManager();
                }
            }
        }
        return instance;
    }

    private SessionDbManager() {
    }

    /**
     * The helper of the current IM user, reopened when the user changes.
     */
    private synchronized SQLiteDatabase db() {
        String user = IMDataUtils.getLoginUserId();
        if (user == null) {
            user = "";
        }
        if (helper == null || !user.equals(helperUser)) {
            if (helper != null) {
                helper.close();
            }
            helper = new Helper(App.getInstance(), "wwdz_im_session_" + Integer.toHexString(user.hashCode()) + ".db");
            helperUser = user;
        }
        return helper.getWritableDatabase();
    }

    /**
     * Every stored session, pinned first, then newest first (SessionInfo's order).
     */
    public synchronized List<SessionInfo> getAllSessions() {
        List<SessionInfo> list = new ArrayList<>();
        Cursor cursor = db().query(TABLE, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        Collections.sort(list);
        return list;
    }

    public synchronized SessionInfo getSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        Cursor cursor = db().query(TABLE, null, C_ID + " = ?", new String[]{sessionId}, null, null, null);
        try {
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Writes the session's current state; a session not stored yet is added.
     */
    public synchronized void updateSession(SessionInfo session) {
        if (session == null || TextUtils.isEmpty(session.getSessionId())) {
            return;
        }
        SQLiteDatabase db = db();
        ContentValues values = toValues(session);
        int rows = db.update(TABLE, values, C_ID + " = ?", new String[]{session.getSessionId()});
        if (rows == 0) {
            db.insert(TABLE, null, values);
        }
    }

    /**
     * Incremental sync: stores (adds or replaces) the given sessions and deletes the removed ones,
     * in one transaction. Either list may be null.
     */
    public synchronized void saveSessions(List<SessionInfo> sessions, List<SessionInfo> removed) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            if (sessions != null) {
                for (SessionInfo session : sessions) {
                    if (session != null && !TextUtils.isEmpty(session.getSessionId())) {
                        db.insertWithOnConflict(TABLE, null, toValues(session), SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
            }
            if (removed != null) {
                for (SessionInfo session : removed) {
                    if (session != null && !TextUtils.isEmpty(session.getSessionId())) {
                        db.delete(TABLE, C_ID + " = ?", new String[]{session.getSessionId()});
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Full sync: the table afterwards holds exactly these sessions.
     */
    public synchronized void replaceAllSessions(List<SessionInfo> sessions) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            if (sessions != null) {
                for (SessionInfo session : sessions) {
                    if (session != null && !TextUtils.isEmpty(session.getSessionId())) {
                        db.insertWithOnConflict(TABLE, null, toValues(session), SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void deleteSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        db().delete(TABLE, C_ID + " = ?", new String[]{sessionId});
    }

    private static ContentValues toValues(SessionInfo s) {
        ContentValues v = new ContentValues();
        v.put(C_ID, s.getSessionId());
        v.put(C_NAME, s.getSessionName());
        v.put(C_AVATAR, s.getSessionAvatar());
        v.put(C_LAST_USER_NAME, s.getLastMessageUserName());
        v.put(C_LAST_USER_ID, s.getLastMessageUserId());
        v.put(C_LAST_CONTENT, s.getLastMessageContent());
        v.put(C_DRAFT, s.getDraftContent());
        v.put(C_LAST_TIME, s.getLastMessageTime());
        v.put(C_LAST_SEQ, s.getLastMessageSeqNo());
        v.put(C_TYPE, s.getSessionType());
        v.put(C_UNREAD, s.getUnreadNum());
        v.put(C_OPERATE, s.getOperateSession());
        v.put(C_JUMP_URL, s.getJumpUrl());
        v.put(C_TOP, s.isTop() ? 1 : 0);
        v.put(C_HIDE, s.isHide() ? 1 : 0);
        v.put(C_FORBID, s.isForbid() ? 1 : 0);
        v.put(C_MUTE, s.isMute() ? 1 : 0);
        v.put(C_CHILDREN, GsonUtil.toJson2(s.getChildSessionIds()));
        return v;
    }

    private static SessionInfo read(Cursor c) {
        SessionInfo s = new SessionInfo();
        s.setSessionId(c.getString(c.getColumnIndexOrThrow(C_ID)));
        s.setSessionName(c.getString(c.getColumnIndexOrThrow(C_NAME)));
        s.setSessionAvatar(c.getString(c.getColumnIndexOrThrow(C_AVATAR)));
        s.setLastMessageUserName(c.getString(c.getColumnIndexOrThrow(C_LAST_USER_NAME)));
        s.setLastMessageUserId(c.getString(c.getColumnIndexOrThrow(C_LAST_USER_ID)));
        s.setLastMessageContent(c.getString(c.getColumnIndexOrThrow(C_LAST_CONTENT)));
        s.setDraftContent(c.getString(c.getColumnIndexOrThrow(C_DRAFT)));
        s.setLastMessageTime(c.getLong(c.getColumnIndexOrThrow(C_LAST_TIME)));
        s.setLastMessageSeqNo(c.getLong(c.getColumnIndexOrThrow(C_LAST_SEQ)));
        s.setSessionType(c.getInt(c.getColumnIndexOrThrow(C_TYPE)));
        s.setUnreadNum(c.getInt(c.getColumnIndexOrThrow(C_UNREAD)));
        s.setOperateSession(c.getInt(c.getColumnIndexOrThrow(C_OPERATE)));
        s.setJumpUrl(c.getString(c.getColumnIndexOrThrow(C_JUMP_URL)));
        s.setTop(c.getInt(c.getColumnIndexOrThrow(C_TOP)) == 1);
        s.setHide(c.getInt(c.getColumnIndexOrThrow(C_HIDE)) == 1);
        s.setForbid(c.getInt(c.getColumnIndexOrThrow(C_FORBID)) == 1);
        s.setMute(c.getInt(c.getColumnIndexOrThrow(C_MUTE)) == 1);
        String children = c.getString(c.getColumnIndexOrThrow(C_CHILDREN));
        if (!TextUtils.isEmpty(children)) {
            List<String> ids = GsonUtil.getGson().fromJson(children, new TypeToken<List<String>>() {
            }.getType());
            if (ids != null) {
                s.setChildSessionIds(ids);
            }
        }
        return s;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context, String name) {
            super(context, name, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                    + C_ID + " TEXT PRIMARY KEY, "
                    + C_NAME + " TEXT, "
                    + C_AVATAR + " TEXT, "
                    + C_LAST_USER_NAME + " TEXT, "
                    + C_LAST_USER_ID + " TEXT, "
                    + C_LAST_CONTENT + " TEXT, "
                    + C_DRAFT + " TEXT, "
                    + C_LAST_TIME + " INTEGER DEFAULT 0, "
                    + C_LAST_SEQ + " INTEGER DEFAULT 0, "
                    + C_TYPE + " INTEGER DEFAULT 0, "
                    + C_UNREAD + " INTEGER DEFAULT 0, "
                    + C_OPERATE + " INTEGER DEFAULT 0, "
                    + C_JUMP_URL + " TEXT, "
                    + C_TOP + " INTEGER DEFAULT 0, "
                    + C_HIDE + " INTEGER DEFAULT 0, "
                    + C_FORBID + " INTEGER DEFAULT 0, "
                    + C_MUTE + " INTEGER DEFAULT 0, "
                    + C_CHILDREN + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
