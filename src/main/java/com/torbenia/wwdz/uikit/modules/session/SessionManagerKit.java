/*
 * Keeps an in-memory, sorted list of IM sessions backed by SessionDbManager, and keeps it in step
 * with IM conversation events and server syncs. Conversation refresh callbacks pass through a
 * throttled Rx stream (600 ms, latest value) into filterSessionRefresh. That method reads the last
 * message's offline push ext to update or create one session, or else fetches that session from
 * the server. Each write (update, save, delete, top toggle, sync) runs through
 * RxUtils.executeAsync. On success it calls reloadSessionList, which reloads all sessions from the
 * database, refills and sorts sessionList in place, and posts event 1049/1001. Server sync is full
 * or incremental depending on a last update time stored per login user in preferences.
 */
package com.torbenia.wwdz.uikit.modules.session;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.ui.im.activity.ChatRoomActivity;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.ui.im.utils.ImLogUtils;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.uikit.base.BaseIMListener;
import com.torbenia.wwdz.uikit.callback.CallbackUtils;
import com.torbenia.wwdz.uikit.callback.ResultCallback;
import com.torbenia.wwdz.uikit.UIKit;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.uikit.modules.session.database.SessionDbManager;
import com.torbenia.wwdz.uikit.modules.session.model.MsgExt;
import com.torbenia.wwdz.uikit.modules.session.model.RecentSessionModel;
import com.torbenia.wwdz.uikit.modules.session.model.SessionInfo;
import com.torbenia.wwdz.uikit.modules.session.model.service.SessionAPI;
import com.torbenia.wwdz.uikit.modules.session.utils.SessionDataUtils;
import com.torbenia.wwdz.uikit.utils.RxUtils;
import com.torbenia.wwdz.uikit.utils.TUIKitLog;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Singleton IM listener; only onMessageRevoked and onRefreshConversation do work, the other two
 * callbacks are empty.
 */
public class SessionManagerKit extends BaseIMListener {

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final SessionManagerKit instance = new SessionManagerKit();
    }

    /**
     * Emitter captured when the refresh stream is subscribed in the constructor;
     * onRefreshConversation pushes conversation lists into it.
     */
    private ObservableEmitter<List<TIMConversation>> conversationSubject;
    /**
     * Handle of the refresh stream's subscription; lists are emitted through the stream only while
     * it is not disposed.
     */
    private Disposable disposable;
    /**
     * True until the first conversation refresh that passes the IM availability check, which is
     * handled directly instead of waiting out the throttle.
     */
    private boolean firstRefresh = true;

    /**
     * Private, so getInstance is the only way in; the stream and the UIKit registration are set up
     * before any caller can use the instance.
     */
    private SessionManagerKit() {
        setupRefreshObservable();
    }

    /**
     * 会话刷新实际处理
     */
    private void filterSessionRefresh(List<TIMConversation> conversationList) {
        TUIKitLog.d("ZZZ", "SessionManagerKit filterSessionRefresh real... ");
        // Only a batch of exactly one eligible conversation is handled; ineligible batches and
        // batches of any other size are dropped with no fallback fetch.
        if (!ImConversationUtils.isSingleConversationEligible(conversationList)) {
            TUIKitLog.d("ZZZ", "SessionManagerKit filterSessionRefresh -> filterSessionRefresh...");
            return;
        }
        if (conversationList.size() != 1) {
            TUIKitLog.d("ZZZ", "SessionManagerKit filterSessionRefresh -> conversationList.size() != 1...");
            return;
        }
        TIMConversation timConversation = conversationList.get(0);
        TIMMessage lastMsg = timConversation.getLastMsg();
        // Conversations with no peer or whose peer starts with liveIM are ignored, as are
        // conversations without a last message.
        if (timConversation.getPeer() == null || timConversation.getPeer().startsWith("liveIM")) {
            TUIKitLog.d("ZZZ", "SessionManagerKit filterSessionRefresh -> peer is null or start with liveIM...");
            return;
        }
        if (lastMsg == null) {
            TUIKitLog.d("ZZZ", "SessionManagerKit filterSessionRefresh -> lastMsg is null...");
            return;
        }
        String sessionId;
        // Own message: the session id is the one ChatManagerKit currently holds, and the preview
        // text is the push description, or empty without push settings. With no current id the
        // session is fetched from the server instead. A null ext is passed, so refreshSession only
        // updates a session already in memory.
        if (lastMsg.isSelf()) {
            sessionId = ChatManagerKit.getInstance().getSessionId();
            if (!TextUtils.isEmpty(sessionId)) {
                refreshSession(sessionId, null,
                        lastMsg.getOfflinePushSettings() != null ? lastMsg.getOfflinePushSettings().getDescr() : "",
                        lastMsg.timestamp());
            } else {
                TUIKitLog.d("ZZZ", "SessionManagerKit filterSessionRefresh -> self msg but sessionId cannot get... seq="
                        + lastMsg.getSeq());
                fetchSessionForConversation(timConversation);
            }
            return;
        }
        // Received message: session fields come from the push ext bytes, read as JSON into MsgExt.
        // Missing settings, empty ext bytes or unparsable JSON each fall back to a server fetch
        // for this conversation.
        TIMMessageOfflinePushSettings offlinePushSettings = lastMsg.getOfflinePushSettings();
        if (offlinePushSettings == null) {
            TUIKitLog.d("ZZZ", "SessionManagerKit filterSessionRefresh -> offlinePushSettings is null... seq="
                    + lastMsg.getSeq());
            fetchSessionForConversation(timConversation);
            return;
        }
        byte[] ext = offlinePushSettings.getExt();
        if (ext == null || ext.length == 0) {
            TUIKitLog.d("ZZZ", "SessionManagerKit filterSessionRefresh -> ext is null... seq=" + lastMsg.getSeq()
                    + " , isSelf=" + lastMsg.isSelf());
            fetchSessionForConversation(timConversation);
            return;
        }
        // new String(ext) decodes the bytes with the platform default charset.
        MsgExt msgExt = GsonUtil.fromJson2(new String(ext), MsgExt.class);
        if (msgExt == null) {
            TUIKitLog.d("ZZZ", "SessionManagerKit filterSessionRefresh -> ext convert is null... seq=" + lastMsg.getSeq());
            fetchSessionForConversation(timConversation);
            return;
        }
        // An empty S, or an H of 1, drops the update with no fallback fetch.
        if (TextUtils.isEmpty(msgExt.getS())) {
            TUIKitLog.d("ZZZ", "SessionManagerKit filterSessionRefresh -> ext.getS is null... seq=" + lastMsg.getSeq());
            return;
        }
        if (msgExt.getH() == 1) {
            TUIKitLog.d("ZZZ", "SessionManagerKit filterSessionRefresh -> ext.getH is 1 hide... seq=" + lastMsg.getSeq());
            return;
        }
        // V wins when present: V empty and S "a1" gives "a1", while V "g2" gives "g2" whatever S
        // is.
        sessionId = !TextUtils.isEmpty(msgExt.getV()) ? msgExt.getV() : msgExt.getS();
        refreshSession(sessionId, msgExt, offlinePushSettings.getDescr(), lastMsg.timestamp());
    }

    public static SessionManagerKit getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * message 无 ext 消息数据时兜底处理
     */
    private void fetchSessionForConversation(TIMConversation timConversation) {
        // Maps the conversation type to a session type: Group becomes 2 and every other type
        // becomes 1, the same mapping onMessageRevoked uses.
        fetchRecentSessionById(timConversation.getPeer(),
                timConversation.getType() == TIMConversationType.Group ? 2 : 1);
    }

    /**
     * 刷新会话模块列表（基于会话模块内部的数据再次刷新）
     */
    private void reloadSessionList() {
        // Reads every session from the database in the background, then replaces the contents of
        // sessionList in place, so callers holding getSessionList see the new rows. A sort failure
        // is reported and the event is still posted.
        RxUtils.executeAsync(new Callable<List<SessionInfo>>() {
            @Override
            public List<SessionInfo> call() throws Exception {
                //查询所有会话，保证最新所有会话的置顶等信息
                return SessionDbManager.getInstance().getAllSessions();
            }
        }, new ResultCallback<List<SessionInfo>>() {
            @Override
            public void onSuccess(List<SessionInfo> data) {
                sessionList.clear();
                sessionList.addAll(data);
                try {
                    Collections.sort(sessionList);
                } catch (Exception e) {
                    TrackUtil.get().report().uploadThrowable(e, "IM新会话列表排序失败");
                }
                // Event 1049 with 1001 is posted after every successful reload and by
                // clearSessions; sync failures post 1049 with 1002 instead.
                EventBusUtils.postEvent(new EventMessage<>(1049, 1001));
            }

            @Override
            public void onError(Throwable e) {
                CallbackUtils.logError(this, e);
            }
        });
    }

    /**
     * 初始化流
     */
    private void setupRefreshObservable() {
        // Registers this object with UIKit as its IM listener.
        UIKit.registerCallback(this);
        // Throttled pipeline for conversation refreshes: throttleLast keeps only the latest list
        // in each 600 ms window. Refreshes arriving at 0, 200 and 500 ms produce one
        // filterSessionRefresh call with the 500 ms list. Results are delivered on the Android
        // main thread; errors and completion are ignored.
        Observable.<List<TIMConversation>>create(emitter -> setConversationSubject(emitter))
                //限制频率
                .throttleLast(600, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TIMConversation>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<TIMConversation> conversations) {
                        filterSessionRefresh(conversations);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Invoked from the create lambda when the chain is subscribed, which happens during
     * setupRefreshObservable.
     */
    private void setConversationSubject(ObservableEmitter<List<TIMConversation>> emitter) throws Exception {
        conversationSubject = emitter;
    }

    /**
     * Applies one session update. A session already in sessionList gets its preview text and time
     * changed and written to the database. An unknown session is created from ext only when ext is
     * present; otherwise nothing happens. Both write paths end with reloadSessionList on success.
     */
    private void refreshSession(String sessionId, MsgExt ext, String descr, long timestamp) {
        TUIKitLog.d("ZZZ", "SessionManagerKit refreshSessionReal -> start handle single session...");
        SessionInfo sessionInfo = findSession(sessionId);
        // 已有数据
        if (sessionInfo != null) {
            // Edits the object held in sessionList, so the in-memory row changes before the
            // database write finishes.
            sessionInfo.setLastMessageContent(descr);
            sessionInfo.setLastMessageTime(timestamp);
            RxUtils.executeAsync(new Callable<Object>() {
                @Override
                public Object call() {
                    SessionDbManager.getInstance().updateSession(sessionInfo);
                    return Boolean.TRUE;
                }
            }, new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    reloadSessionList();
                }

                @Override
                public void onError(Throwable e) {
                    CallbackUtils.logError(this, e);
                }
            });
        } else {
            if (ext != null) {
                // The new row takes its id from S and its type from T, whichever id the lookup
                // used; P, F and M are flags where only 1 means true.
                SessionInfo newSessionInfo = new SessionInfo();
                newSessionInfo.setSessionId(ext.getS());
                newSessionInfo.setSessionType(ext.getT());
                newSessionInfo.setTop(ext.getP() == 1);
                newSessionInfo.setForbid(ext.getF() == 1);
                newSessionInfo.setMute(ext.getM() == 1);
                newSessionInfo.setLastMessageContent(descr);
                newSessionInfo.setLastMessageTime(timestamp);
                RxUtils.executeAsync(new Callable<Object>() {
                    @Override
                    public Object call() {
                        SessionDbManager.getInstance().saveSessions(Collections.singletonList(newSessionInfo), null);
                        return Boolean.TRUE;
                    }
                }, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        reloadSessionList();
                        // 新会话保存成功之后, 自动补齐会话详情
                        fetchRecentSessionById(ext.getS(), ext.getT());
                    }

                    @Override
                    public void onError(Throwable e) {
                        CallbackUtils.logError(this, e);
                    }
                });
            }
        }
    }

    /**
     * Asks the server for one session by id and type, and does nothing while IM is unavailable.
     * Failures and empty responses are only logged.
     */
    private void fetchRecentSessionById(String sessionId, int sessionType) {
        if (!IMDataUtils.isImAvailable()) return;
        Map<String, Object> param = new HashMap<>();
        param.put("sessionId", sessionId);
        param.put("sessionType", sessionType);
        WwdzNet.getInstance().createService(SessionAPI.class).getRecentSessionById(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<SessionInfo>>(null) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<SessionInfo> response) {
                        ImLogUtils.reportImError("SessionManagerKit getRecentSessionById fail -> " + ToastUtil.getErrorMessageOrDefault(
                                type, response, "会话详情获取失败，请重新尝试") + "...");
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SessionInfo> response) {
                        if (!response.isSuccess() || response.getData() == null) {
                            ImLogUtils.reportImError("SessionManagerKit getRecentSessionById fail -> 未获取到会话详情，请重新尝试...");
                            return;
                        }
                        // A hidden session is not written, but the list is reloaded either way.
                        RxUtils.executeAsync(new Callable<Object>() {
                            @Override
                            public Object call() {
                                // 隐藏会话不处理
                                if (!response.getData().isHide()) {
                                    SessionDbManager.getInstance().updateSession(response.getData());
                                }
                                return Boolean.TRUE;
                            }
                        }, new ResultCallback<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                reloadSessionList();
                            }

                            @Override
                            public void onError(Throwable e) {
                                CallbackUtils.logError(this, e);
                            }
                        });
                    }
                });
    }

    /**
     * Linear scan of the in-memory list that returns the first session whose id equals id, or
     * null; each listed session is expected to have a non-null id.
     */
    public SessionInfo findSession(String id) {
        for (SessionInfo sessionInfo : sessionList) {
            if (sessionInfo.getSessionId().equals(id)) {
                return sessionInfo;
            }
        }
        return null;
    }

    /**
     * Ignores a null session or one without an id. In the background it removes the database row,
     * the SessionDataUtils entry and the cached unread count, then reloads the list.
     */
    public void deleteSession(SessionInfo sessionInfo) {
        if (sessionInfo == null || TextUtils.isEmpty(sessionInfo.getSessionId())) {
            return;
        }
        RxUtils.executeAsync(new Callable<Object>() {
            @Override
            public Object call() {
                SessionDbManager.getInstance().deleteSession(sessionInfo.getSessionId());
                SessionDataUtils.deleteSession(sessionInfo);
                SessionCache.removeUnreadNum(sessionInfo.getSessionId());
                return Boolean.TRUE;
            }
        }, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                reloadSessionList();
            }

            @Override
            public void onError(Throwable e) {
                CallbackUtils.logError(this, e);
            }
        });
    }

    //清空会话列表数据
    public void clearSessions() {
        // Clears memory only; the database keeps its rows, so the next reload brings them back.
        sessionList.clear();
        EventBusUtils.postEvent(new EventMessage<>(1049, 1001));
    }

    /**
     * Collects ids of non-group sessions in list order and caps the result at 200. With 250 such
     * sessions the first 200 are returned, as a subList view of the new list.
     */
    public List<String> getNonGroupSessionIds() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < sessionList.size(); i++) {
            if (sessionList.get(i).isGroup()) {
                continue;
            }
            result.add(sessionList.get(i).getSessionId());
        }
        if (result.size() > 200) {
            return result.subList(0, 200);
        } else {
            return result;
        }
    }

    /**
     * Returns the live list, not a copy; its contents are replaced on every reload.
     */
    public List<SessionInfo> getSessionList() {
        return sessionList;
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator locator) {
        // True when the main screen is on top with its message tab selected; AdSwitch.enabled
        // decides whether MainNewActivity or MainActivity is the screen checked.
        boolean messageTabVisible = (AdSwitch.enabled
                ? ActivityStack.getInstance().getTopActivity() instanceof MainNewActivity
                && "message".equals(MainNewActivity.getCurrentTabType())
                : ActivityStack.getInstance().getTopActivity() instanceof MainActivity
                && "message".equals(MainActivity.getCurrentTabType()));
        TUIKitLog.d("ZZZ", "SessionManagerKit onMessageRevoked -> ...");
        // A revoke is refetched only while a chat room or the message tab is on top; otherwise the
        // session is left as it is.
        if (ActivityStack.getInstance().getTopActivity() instanceof ChatRoomActivity || messageTabVisible) {
            fetchRecentSessionById(locator.getConversationId(), locator.getConversationType() == TIMConversationType.Group ? 2 : 1);
        } else {
            TUIKitLog.d("ZZZ", "SessionManagerKit onMessageRevoked -> do not handle...");
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onNewMessages(List<TIMMessage> msgs) {

    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
        // Null lists are ignored; the first conversation is logged only for non-empty lists, but
        // empty lists still continue.
        if (conversations == null) {
            TUIKitLog.d("ZZZ", "SessionManagerKit onRefreshConversation -> conversationList is null...");
            return;
        }
        if (!conversations.isEmpty()) {
            TUIKitLog.d("ZZZ", "SessionManagerKit onRefreshConversation -> size=" + conversations.size()
                    + " , peer=" + conversations.get(0).getPeer() + " , unread="
                    + conversations.get(0).getUnreadMessageNum());
        }

        if (!IMDataUtils.isImAvailable()) return;
        // The first refresh after IM becomes available skips the throttle. Later ones go through
        // the stream while it is alive, and are handled directly otherwise.
        if (firstRefresh) {
            filterSessionRefresh(conversations);
            firstRefresh = false;
        } else {
            if (conversationSubject != null && disposable != null && !disposable.isDisposed()) {
                conversationSubject.onNext(conversations);
            } else {
                filterSessionRefresh(conversations);
            }
        }
    }

    public void refreshSessionList() {
        if (!IMDataUtils.isImAvailable()) return;
        reloadSessionList();
    }

    /**
     * Incremental sync from the stored update time, not flagged as a pull refresh.
     */
    public void pullSessions() {
        syncRecentSessions(false, false);
    }

    /**
     * Syncs sessions with the server, using a last update time stored per login user under key
     * im_session_update_<user id>. lastSyncInvalid first resets that time to 0.
     */
    public void syncRecentSessions(boolean lastSyncInvalid, boolean isPullRefresh) {
        if (!IMDataUtils.isImAvailable()) return;
        if (lastSyncInvalid) {
            PreferenceUtil.getInstance().putLongInStore("table_im_data",
                    "im_session_update_" + IMDataUtils.getLoginUserId(), 0L);
        }
        long lastUpdateTime = PreferenceUtil.getInstance().getLongInStore("table_im_data",
                "im_session_update_" + IMDataUtils.getLoginUserId(), 0L);
        Map<String, Object> param = new HashMap<>();
        param.put("lastUpdateTime", lastUpdateTime);
        param.put("isPullRefresh", isPullRefresh);
        // Full sync when forced or when no time is stored. A stored 0 makes the server list
        // replace every local row, while a stored time merges updates and applies the removal
        // list.
        boolean fullSync = lastSyncInvalid || lastUpdateTime == 0;
        WwdzNet.getInstance().createService(SessionAPI.class).getRecentSession(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<RecentSessionModel>>(null) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<RecentSessionModel> response) {
                        ImLogUtils.reportImError("SessionManagerKit getRecentSession fail -> "
                                + (response == null || TextUtils.isEmpty(response.getMessage())
                                ? "最近联系人获取失败，请重新尝试" : response.getMessage()) + "...");
                        // Both failure paths post event 1049 with 1002 and leave the stored time
                        // unchanged.
                        EventBusUtils.postEvent(new EventMessage<>(1049, 1002));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<RecentSessionModel> response) {
                        if (!response.isSuccess() || response.getData() == null) {
                            ImLogUtils.reportImError("SessionManagerKit getRecentSession fail -> 未获取到最近联系人，请重新尝试...");
                            EventBusUtils.postEvent(new EventMessage<>(1049, 1002));
                            return;
                        }

                        // The server's update time is stored before the database write runs, so it
                        // advances whether or not that write succeeds.
                        PreferenceUtil.getInstance().putLongInStore("table_im_data",
                                "im_session_update_" + IMDataUtils.getLoginUserId(),
                                response.getData().getLastUpdateTime());

                        // When the response holds exactly one session and that session is of type
                        // 3, event 1031 is posted one second later.
                        if (response.getData().getImSessionList().size() == 1
                                && response.getData().getImSessionList().get(0).getSessionType() == 3) {
                            MainThreadUtils.postDelayed(() -> EventBusUtils.postEvent(new EventMessage<>(1031)), 1000);
                        }

                        RxUtils.executeAsync(new Callable<Object>() {
                            @Override
                            public Object call() {
                                if (fullSync) {
                                    SessionDbManager.getInstance().replaceAllSessions(response.getData().getImSessionList());
                                } else {
                                    SessionDbManager.getInstance().saveSessions(response.getData().getImSessionList(),
                                            response.getData().getRemoveSessionList());
                                }
                                return Boolean.TRUE;
                            }
                        }, new ResultCallback<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                reloadSessionList();
                            }

                            @Override
                            public void onError(Throwable e) {
                                CallbackUtils.logError(this, e);
                            }
                        });
                    }
                });
    }

    public void pullRefreshSessions() {
        // Same incremental sync as pullSessions, with isPullRefresh sent as true.
        syncRecentSessions(false, true);
    }

    /**
     * Ignores a null session or one without an id. The flip, the database write and the
     * SessionDataUtils update run in the background on the passed object, and the reload re-sorts
     * the list.
     */
    public void toggleTop(SessionInfo o) {
        if (o == null || TextUtils.isEmpty(o.getSessionId())) return;
        RxUtils.executeAsync(new Callable<Object>() {
            @Override
            public Object call() {
                boolean isTop = !o.isTop();
                o.setTop(isTop);
                SessionDbManager.getInstance().updateSession(o);
                SessionDataUtils.setSessionTop(o, isTop);
                return Boolean.TRUE;
            }
        }, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                reloadSessionList();
            }

            @Override
            public void onError(Throwable e) {
                CallbackUtils.logError(this, e);
            }
        });
    }

    /**
     * In-memory copy of the database sessions, sorted by SessionInfo's natural order after each
     * reload; the same instance is kept and handed out by getSessionList.
     */
    private final List<SessionInfo> sessionList = new ArrayList<>();

}
