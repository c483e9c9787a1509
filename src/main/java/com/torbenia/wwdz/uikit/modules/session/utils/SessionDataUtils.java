/*
 * Sends session changes to the server and to the Tencent IM SDK: pinning, marking read, removing
 * sessions and saving drafts. Server calls build a parameter map and subscribe to a SessionAPI
 * request with handlers that do nothing on success or failure, so callers get no result. IM SDK
 * and database work is handed to RxUtils.executeAsync, and errors there are logged. updateDraft
 * changes the in-memory session from SessionManagerKit first, updates the stored copy afterwards,
 * then posts an event.
 */
package com.torbenia.wwdz.uikit.modules.session.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.uikit.callback.CallbackUtils;
import com.torbenia.wwdz.uikit.callback.ResultCallback;
import com.torbenia.wwdz.uikit.modules.session.SessionManagerKit;
import com.torbenia.wwdz.uikit.modules.session.database.SessionDbManager;
import com.torbenia.wwdz.uikit.modules.session.model.SessionInfo;
import com.torbenia.wwdz.uikit.modules.session.model.service.SessionAPI;
import com.torbenia.wwdz.uikit.utils.RxUtils;
import com.torbenia.wwdz.uikit.utils.TUIKitLog;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class SessionDataUtils {
    /**
     * 会话置顶与取消
     */
    public static void setSessionTop(SessionInfo sessionInfo, boolean isTop){
        // isTop is sent as 1 or 0. A null sessionInfo throws before any request is made, and
        // sessionInfo's own isTop flag is left unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("isTop", isTop ? 1 : 0);
        params.put("sessionId", sessionInfo.getSessionId());
        params.put("sessionType", sessionInfo.getSessionType());
        WwdzNet.getInstance().createService(SessionAPI.class).editSessionTop(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(null) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> response) {
                    }
                });
    }

    public static void markRead2(String sessionId, boolean isGroup, String lastMessageTime, String lastMessageSeqNo){
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        // The type comes only from isGroup, so TYPE_OTHER is never sent here; the time and
        // sequence number are sent as the caller's strings.
        params.put("sessionType", isGroup ? SessionInfo.TYPE_GROUP : SessionInfo.TYPE_C2C);
        params.put("lastMessageTime", lastMessageTime);
        params.put("lastMessageSeqNo", lastMessageSeqNo);
        WwdzNet.getInstance().createService(SessionAPI.class).markRead(params).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(null) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> response) {
            }
        });
    }

    public static void markReadIM(TIMMessage timMessage){
        // A message with no sender cannot name the C2C conversation, so nothing is done.
        if(timMessage == null || TextUtils.isEmpty(timMessage.getSender())){
            return;
        }
        RxUtils.executeAsync(new Callable<Object>() {
            @Override
            public Object call() {
                // The conversation is looked up as a C2C peer keyed by the message's sender.
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, timMessage.getSender());
                // Skips the SDK call when nothing is unread; otherwise marks messages read up to
                // the given one, with no callback.
                if(conversation.getUnreadMessageNum() > 0){
                    conversation.setReadMessage(timMessage, null);
                }
                return null;
            }
        }, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(Throwable e) {
                TUIKitLog.e("ZZZ", "SessionDataUtils markReadIM -> fail: " + (e != null ? e.getMessage() : ""));
            }
        });
    }

    public static void markReadIMList(List<String> list){
        // A null or empty list does nothing. Each id gets its own async task, so an error on one
        // id does not stop the others.
        if(list == null || list.isEmpty()){
            return;
        }
        for(String id : list){
            RxUtils.executeAsync(new Callable<Object>() {
                @Override
                public Object call() {
                    TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, id);
                    if(conversation.getUnreadMessageNum() > 0){
                        // Passes no message, unlike markReadIM, so the mark is not tied to a
                        // specific message.
                        conversation.setReadMessage(null, null);
                    }
                    return null;
                }
            }, new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                }

                @Override
                public void onError(Throwable e) {
                    TUIKitLog.e("ZZZ", "SessionDataUtils markReadIM -> fail: " + (e != null ? e.getMessage() : ""));
                }
            });
        }
    }

    public static void removeRecentSession2(String sessionId, boolean isGroup){
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        // Removes the session on the server only; unlike deleteSession, the local IM conversation
        // is kept.
        params.put("sessionType", isGroup ? SessionInfo.TYPE_GROUP : SessionInfo.TYPE_C2C);
        WwdzNet.getInstance().createService(SessionAPI.class).removeRecentSession(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(null) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {

            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> booleanWwdzNetResponse) {

            }
        });
    }

    /**
     * 移除会话
     */
    public static void deleteSession(SessionInfo sessionInfo){
        // A null session or an empty id returns before anything is deleted locally or on the
        // server.
        if(sessionInfo == null || TextUtils.isEmpty(sessionInfo.getSessionId())){
            return;
        }
        // Without children, the session id itself is deleted, as a group or C2C conversation
        // according to isGroup. With children, for example ids a and b, both are deleted as C2C
        // and the parent id is not.
        if(sessionInfo.getChildSessionIds().isEmpty()) {
            TIMManager.getInstance()
                    .deleteConversation(sessionInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C,
                            sessionInfo.getSessionId());
        } else {
            // 有子会话时，删除所有子会话
            for(String id : sessionInfo.getChildSessionIds()){
                TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, id);
            }
        }

        // Whichever local branch ran, the server request always uses the parent id and the stored
        // sessionType, which may be 3.
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionInfo.getSessionId());
        params.put("sessionType", sessionInfo.getSessionType());
        WwdzNet.getInstance().createService(SessionAPI.class).removeRecentSession(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(null) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> response) {
                    }
                });
    }

    /**
     * 草稿更新
     */
    public static void updateDraft(String sessionId, String draft){
        // Returns early when the session is not in memory or the draft is unchanged;
        // TextUtils.equals treats two nulls as equal.
        SessionInfo sessionInfo = SessionManagerKit.getInstance().findSession(sessionId);
        if(sessionInfo == null || TextUtils.equals(draft, sessionInfo.getDraftContent())){
            return;
        }
        // The draft is set on the in-memory object right away, before the database write, so the
        // list sees it even if the write fails.
        sessionInfo.setDraftContent(draft);
        RxUtils.executeAsync(new Callable<Object>() {
            @Override
            public Object call() {
                // Re-reads the stored row and writes only if the row exists and its draft differs;
                // a missing row is skipped without error.
                SessionInfo session = SessionDbManager.getInstance().getSession(sessionId);
                if(session != null){
                    if(!TextUtils.equals(draft, session.getDraftContent())){
                        session.setDraftContent(draft);
                        SessionDbManager.getInstance().updateSession(session);
                    }
                }
                // Always returns true, so the success event is posted even when no row was
                // written.
                return true;
            }
        }, new ResultCallback<Object>() {
            // Posts an EventMessage with code 1067 for listeners of draft changes.
            @Override
            public void onSuccess(Object result) {
                // 草稿更新后发送事件通知
                EventBusUtils.postEvent(new EventMessage<>(1067));
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the in-memory draft stays set.
                CallbackUtils.logError(this, e);
            }
        });
    }
}
