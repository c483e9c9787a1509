/*
 * Drives one open chat screen. It holds the IM conversation and a ChatMessageDataSource for that
 * conversation, and loads pages of history from either the app's server or the IM SDK. It also
 * sends, revokes and deletes messages, and feeds incoming SDK messages into the list. setChatInfo
 * must run first: it binds the conversation, creates a fresh data source and resets paging, and
 * the load, send, revoke, delete, add and seek methods do nothing until isReady holds. Both load
 * methods share the loading and hasMoreHistory flags, so one page request runs at a time and both
 * stop once history is exhausted; onActivityDestroy then drops the conversation and data source.
 */
package com.torbenia.wwdz.uikit.modules.chat.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSNSSystemElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.torbenia.wwdz.download.IMMessageConverter;
import com.torbenia.wwdz.ui.im.model.IMHistoryMsgModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiCallback;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.im.utils.ImLogUtils;
import com.torbenia.wwdz.uikit.UIKit;
import com.torbenia.wwdz.uikit.base.BaseIMListener;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.callback.ResultCallback;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.ChatManager;
import com.torbenia.wwdz.uikit.modules.chat.GroupChatManager;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageListAdapter;
import com.torbenia.wwdz.uikit.modules.session.utils.SessionDataUtils;
import com.torbenia.wwdz.uikit.utils.RxUtils;
import com.torbenia.wwdz.uikit.utils.TUIKitLog;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 聊天界面功能类，加载聊天数据等功能
 */
abstract public class ChatManagerKit extends BaseIMListener {
    private static final String logTag = ChatManagerKit.class.getSimpleName();
    /**
     * Read by getInstance to pick the group or one-to-one singleton; onActivityDestroy resets it
     * to false, so after a chat closes getInstance returns the one-to-one kit until the flag is
     * set again.
     */
    public static boolean useGroupKit = false;

    protected TIMConversation conversation;
    protected ChatMessageDataSource dataSource;
    /**
     * True while a history page request is in flight; both load methods return early while it is
     * set, and their callbacks clear it.
     */
    private boolean loading;
    /**
     * Set false when a server page comes back empty or an SDK page has fewer than 20 messages;
     * setChatInfo sets it back to true.
     */
    protected boolean hasMoreHistory;
    /**
     * Hash of the activity on top when setChatInfo ran, or -1 if that never happened or the lookup
     * failed; onActivityDestroy compares against it.
     */
    protected int activityHash = -1;
    /**
     * Request body for server paging: setChatInfo seeds toUserId and empty cursor fields, and each
     * successful response overwrites lastMsgKey, lastMsgSeqNo and lastMsgTime, so the next request
     * asks for the page before the one just shown.
     */
    private final Map<String, Object> historyParams = new HashMap<>();

    public ChatManagerKit() {
    }

    public static ChatManagerKit getInstance() {
        if (useGroupKit) {
            return GroupChatManager.getKitInstance();
        } else {
            return ChatManager.getKitInstance();
        }
    }

    protected abstract boolean isGroupChat();

    /**
     * 加载历史信息
     * @param callback 加载结果回调
     */
    public synchronized void loadHistoryFromNet(Context mContext, final DataCallback callback) {
        // Captured so the response can tell whether the chat was rebound or closed while the
        // request was in flight.
        final ChatMessageDataSource requestSource = dataSource;
        if (!isReady()) {
            TUIKitLog.w(logTag, "unSafetyCall -> loadMessageByNetHistory...");
            return;
        }
        if(loading) return;
        loading = true;
        // With history exhausted no request is sent: addMessage(null) only triggers a full list
        // refresh, and the callback gets null so the caller can stop its loading state.
        if(!hasMoreHistory) {
            this.dataSource.addMessage(null);
            callback.onSuccess(null);
            loading = false;
            return;
        }
        hasMoreHistory = true;
        historyParams.put("pageSize", 20);
        WwdzNet.getInstance().createService(IMApiService.class)
                .getHistoryMessage(historyParams)
                .subscribe(new WwdzObserver<WwdzNetResponse<IMHistoryMsgModel>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<IMHistoryMsgModel> resp) {
                        loading = false;
                        String msg = (resp == null || TextUtils.isEmpty(resp.getMessage())) ? "获取历史消息失败" : resp.getMessage();
                        callback.onError(logTag, -1234, msg);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IMHistoryMsgModel> response) {
                        try {
                            loading = false;
                            // The data source is null after onActivityDestroy, or replaced by
                            // setChatInfo, so a late response is discarded without calling back.
                            if (dataSource == null || dataSource != requestSource) return;

                            // 设置已读标志
                            markMessagesRead();
                            // 父子会话
                            try {
                                // Child sessions are marked read on every successful page; any
                                // exception here, such as from a null chat info, is swallowed so
                                // the page is still applied.
                                TUIKitLog.i("ZZZ", "ChatManagerKit loadMessageByNetHistory -> setChildSessionsRead: " + GsonUtil.toJson2(getChatInfo().getChildSessionIds()) + " , chatId=" + getChatInfo().getId() + " chatName=" + getChatInfo().getChatName());
                                SessionDataUtils.markReadIMList(getChatInfo().getChildSessionIds());
                            } catch (Exception e) {
                            }

                            // With no data the cursor stays as it was and the callback is never
                            // called, though loading is already cleared.
                            if(response.getData() == null) return;

                            // Must be read before the cursor is overwritten below: an empty
                            // lastMsgKey means this is the first server page for the chat, and
                            // only that page reports to the callback, while later pages reach the
                            // screen through the data source's own adapter notifications.
                            boolean first = TextUtils.isEmpty((String) historyParams.get("lastMsgKey"));

                            historyParams.put("lastMsgKey", response.getData().getLastMsgKey());
                            historyParams.put("lastMsgSeqNo", response.getData().getLastMsgSeqNo());
                            historyParams.put("lastMsgTime", response.getData().getLastMsgTime());

                            List<IMHistoryMsgModel.HistoryMsg> messageList = response.getData().getMessageList();
                            // An empty page ends paging; on the first page the data source is
                            // still handed back, with hasMore set to true.
                            if(messageList == null || messageList.size() == 0) {
                                hasMoreHistory = false;
                                if (first) {
                                    dataSource.setHasMore(true);
                                    callback.onSuccess(dataSource);
                                }
                                return;
                            }
                            // The converted page is reversed and inserted as one block at the head
                            // of the list, above what is already shown; addMessages drops entries
                            // whose unique id is already present.
                            List<MessageInfo> infoList = IMMessageConverter.convertHistoryList(messageList, isGroupChat(), conversation);
                            Collections.reverse(infoList);
                            prependMessages(infoList);

                            if (first) {
                                callback.onSuccess(dataSource);
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Does nothing once the data source is gone; passing true makes addMessages insert at the head
     * with duplicate filtering.
     */
    private void prependMessages(List<MessageInfo> infoList) {
        if(infoList == null || dataSource == null) return;
        dataSource.addMessages(infoList, true);
    }

    /**
     * 加载聊天消息
     * @param lastMessage 加载这条消息之前的消息
     * @param callback 加载结果回调
     */
    public synchronized void loadChatMessages(final MessageInfo lastMessage, final DataCallback callback) {
        if (!isReady()) {
            TUIKitLog.w(logTag, "unSafetyCall -> loadChatMessages...");
            return;
        }
        if(loading) return;
        loading = true;
        if(!hasMoreHistory) {
            this.dataSource.addMessage(null);
            callback.onSuccess(null);
            loading = false;
            return;
        }
        final boolean firstLoad;
        TIMMessage last;
        // A null lastMessage means a first load: the list is cleared, with a full refresh, and the
        // SDK is asked for the newest 20 messages; otherwise it is asked for the 20 before
        // lastMessage's SDK message.
        if (lastMessage == null) {
            firstLoad = true;
            this.dataSource.clear();
            last = null;
        } else {
            firstLoad = false;
            last = lastMessage.getTimMessage();
        }

        if (conversation == null) {
            return;
        }
        conversation.getMessage(20, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // Clears loading and passes the SDK's code and description on; hasMoreHistory is
                // unchanged.
                TUIKitLog.e(logTag, "loadChatMessages() getMessage failed, code = " + code + ", desc = " + desc);
                loading = false;
                callback.onError(logTag, code, desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                try {
                    loading = false;

                    // 设置已读标志
                    markMessagesRead();

                    // A short page is the last one. For example, 7 messages set hasMoreHistory
                    // false but are still added below, and the next call takes the exhausted
                    // branch at its start; 0 messages return here.
                    if (msgs.size() < 20) {
                        hasMoreHistory = false;
                        if (msgs.size() == 0) {
                            if (firstLoad) {
                                dataSource.setHasMore(true);
                                callback.onSuccess(dataSource);
                            }
                            return;
                        }
                    }

                    // Reverses a copy, leaving the SDK's list untouched, before converting and
                    // inserting at the head.
                    ArrayList<TIMMessage> c = new ArrayList<>(msgs);
                    Collections.reverse(c);

                    List<MessageInfo> infoList = IMMessageConverter.convertMessageList(c, isGroupChat());

                    prependMessages(infoList);

                    // 重新发送仍处于发送中状态的消息
                    for (int i=0;i<infoList.size();i++){
                        // Messages still in status 1 are sent again with retry true, which updates
                        // their existing row instead of appending; no callback is passed.
                        MessageInfo info = infoList.get(i);
                        if(info.getStatus()==1)
                            sendMessage(info, true, null);
                    }

                    // Only the first load reports; older pages reach the screen through the data
                    // source's adapter notifications.
                    if (firstLoad) {
                        callback.onSuccess(dataSource);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置已读标志
     */
    private void markMessagesRead() {
        // Acts only when the unread count is above zero: it marks the whole conversation read in
        // the SDK (the null message argument), then syncs the server session's read state using
        // the last message's timestamp and seq. Errors are only logged or swallowed.
        getUnreadNumAsync(new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                // getUnreadNumAsync always delivers an Integer here, from either the chat info or
                // the SDK count.
                int unreadNum = (int) data;
                if (unreadNum > 0 && conversation != null) {
                    if (getChatInfo() != null)
                        TUIKitLog.e("ZZZ", "ChatManagerKit setReadMessageAsync -> start: chatId=" + getChatInfo().getId() + " ,  chatName=" + getChatInfo().getChatName());
                    else
                        TUIKitLog.e("ZZZ", "ChatManagerKit setReadMessageAsync -> start: null...");
                    conversation.setReadMessage(null, new TIMCallBack(){
                        @Override
                        public void onError(int code, String desc) {
                            TUIKitLog.e("ZZZ", "ChatManagerKit setReadMessageAsync -> failed: code=" + code + " , desc=" + desc);
                        }

                        @Override
                        public void onSuccess() {
                            TUIKitLog.e("ZZZ", "ChatManagerKit setReadMessageAsync -> success...");
                        }
                    });
                    // 同步会话已读状态
                    try {
                        // getLastTimestamp and getLastSeq give empty strings when the conversation
                        // has no last message.
                        SessionDataUtils.markRead2(conversation.getPeer(), isGroupChat(), getLastTimestamp(), getLastSeq());
                    }
                    catch (Exception e){
                    }
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIKitLog.e("ZZZ", "ChatManagerKit setReadMessageAsync -> error: errCode=" + errCode + " , ereMsg=" + errMsg);
            }
        });
    }

    /**
     * 发送消息
     * @param info 待发送的消息
     * @param retry 是否更新已有的消息，否则作为新消息添加
     * @param callback 发送结果回调
     */
    public synchronized void sendMessage(final MessageInfo info, boolean retry, final DataCallback callback) {
        if(!isReady()) {
            TUIKitLog.w(logTag, "unSafetyCall -> sendMessage...");
            return;
        }
        if (info == null)
            return;
        // 1: 发送中. A retry still sends it: loadChatMessages re-sends history messages left sending.
        if (info.getStatus() == 1 && !retry){
            return;
        }
        // Set before onBeforeSend so a subclass hook already sees the message as the user's own
        // and read.
        info.setSelf(true);
        info.setRead(true);
        onBeforeSend(info);
        // Only messages whose type is below 256 get a list row: they are put in status 1 and
        // either replace the row with the same id (retry) or are appended. Other types are sent
        // without any row.
        if(info.getMsgType() < 256) {
            info.setStatus(1);
            if (retry)
                dataSource.updateMessage(info);
            else
                dataSource.addMessage(info);
        }
        conversation.sendMessage(info.getTimMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage timMessage) {
                // The callback runs before the data source check, so the caller still hears the
                // result after the chat was closed.
                ImLogUtils.logImErrorAndReport("ChatManagerKit sendMessage 消息发送成功 ...");
                if (callback != null) {
                    callback.onSuccess(dataSource);
                }
                if(dataSource == null){
                    return;
                }
                // 2: 发送成功
                info.setStatus(2);
                // The list holds this same MessageInfo object, so updateMessage still finds it
                // after its id is replaced with the SDK's id, and refreshes the row.
                info.setId(timMessage.getMsgId());
                info.setUniqueId(IMDataUtils.getMessageUniqueId(timMessage));
                dataSource.updateMessage(info);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ImLogUtils.logImErrorAndReport("ChatManagerKit sendMessage 消息发送失败 -> onError: " + errCode + " , " + errMsg);
                if(callback != null){
                    callback.onError(logTag, errCode, errMsg);
                }
                if(dataSource == null){
                    return;
                }
                // 3: 发送失败
                info.setStatus(3);
                dataSource.updateMessage(info);
            }
        });
    }

    /**
     * 重载此方法可以在消息发送前做点什么
     */
    protected void onBeforeSend(MessageInfo info) {
        //do nothing
    }

    /**
     * 撤回消息
     * @param info 待撤回的消息
     */
    public void revokeMessage(int index, final MessageInfo info){
        if(!isReady()) {
            TUIKitLog.w(logTag, "unSafetyCall -> revokeMessage...");
            return;
        }

        // The server revokes by peer and the message's seq; only on success is the row found by id
        // and marked revoked, while an error is shown as a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", conversation.getPeer());
        params.put("seqNo", info.getSeq());
        IMDataUtils.revokeMessage2(params, new IMApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if(dataSource != null) dataSource.markRevokedById(info.getId());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToastMessage(msg);
            }
        });

    }

    /**
     * 删除消息
     * @param info 待删除的消息
     */
    public void deleteMessage(int index, MessageInfo info){
        if(!isReady()) {
            TUIKitLog.w(logTag, "unSafetyCall -> deleteMessage...");
            return;
        }
        // The message is first removed from the SDK's local store, and the row is dropped only if
        // that removal reports success; index is an adapter position, which removeMessage adjusts
        // for a header row.
        boolean res = info.getTimMessage().remove();
        if(res){
            dataSource.removeMessage(index);
        }
    }

    /**
     * Returns false only for a non-null activity whose hash differs from the recorded one; a null
     * activity or any exception counts as the same. If setChatInfo never ran, the recorded value
     * is -1, so a real activity usually differs and nothing is torn down.
     */
    protected boolean isSameActivity(Activity activity) {
        try {
            if(activity != null && activity.hashCode() != activityHash) {
                return false;
            }
        }
        catch (Exception e) {
        }
        return true;
    }

    /**
     * 释放当前会话与数据源
     */
    public void onActivityDestroy(Activity activity) {
        // Keeps the destruction of an older chat activity from wiping state that a newer chat
        // bound in setChatInfo.
        if(!isSameActivity(activity)) return;
        if(dataSource != null) dataSource.detachAdapter();
        dataSource = null;
        conversation = null;
        useGroupKit = false;

        MessageLayoutUI.Cache.getInstance().clear();
    }

    /**
     * 当前会话信息
     */
    public abstract ChatInfo getChatInfo();

    /**
     * Replaces the chat info of the open chat without rebinding it (ChatManager / GroupChatManager).
     */
    public abstract void setCurrentChatInfo(ChatInfo chatInfo);

    /**
     * Shows a message made on the device in the open chat (ChatManager / GroupChatManager).
     */
    public abstract void insertLocalMessage(TIMConversation conversation, TIMMessage message);


    /**
     * This getter and the next four fall back to an empty string, session type 1 or an empty list
     * when no chat info is set, so callers need no null checks.
     */
    public String getChatId() {
        ChatInfo info = getChatInfo();
        if(info != null) return info.getId();
        return "";
    }

    public String getChatName2() {
        ChatInfo info = getChatInfo();
        if(info != null) return info.getChatName();
        return "";
    }

    public String getSessionId() {
        ChatInfo info = getChatInfo();
        if(info != null) return info.getSessionId();
        return "";
    }

    public int getSessionType() {
        ChatInfo info = getChatInfo();
        if(info != null) return info.getSessionType();
        return 1;
    }

    public List<String> getChildSessionIds2() {
        ChatInfo info = getChatInfo();
        if(info != null) return info.getChildSessionIds();
        return Collections.emptyList();
    }

    /**
     * Null when no conversation is bound, which makes getLastSeq and getLastTimestamp return empty
     * strings.
     */
    public TIMMessage getLastMessage() {
        if(conversation == null) return null;
        return conversation.getLastMsg();
    }

    /**
     * getLastMessage is called twice, and each call asks the conversation again.
     */
    public String getLastSeq() {
        if(getLastMessage() == null) return "";
        return getLastMessage().getSeq()+"";
    }

    public String getLastTimestamp() {
        if(getLastMessage() == null) return "";
        return getLastMessage().timestamp()+"";
    }

    protected boolean isReady() {
        return conversation != null && dataSource != null && getChatInfo() != null;
    }

    /**
     * A null argument changes nothing. Otherwise it binds a group or C2C conversation for the chat
     * id and replaces the data source, so an adapter attached to the old source no longer gets
     * updates from this kit. The empty cursor makes the next server response count as the first
     * page.
     */
    public void setChatInfo(ChatInfo chatInfo) {
        if(chatInfo == null) return;

        conversation = TIMManager.getInstance().getConversation(
                chatInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C,
                chatInfo.getId());

        dataSource = new ChatMessageDataSource();
        hasMoreHistory = true;
        loading = false;
        historyParams.put("toUserId", chatInfo.getId());
        historyParams.put("lastMsgKey", "");
        historyParams.put("lastMsgSeqNo", "");
        historyParams.put("lastMsgTime", "");

        try {
            // If the top activity cannot be read, the exception is swallowed and activityHash
            // keeps its previous value.
            activityHash = ActivityStack.getInstance().getTopActivity().hashCode();
        }
        catch (Exception e){
        }
    }

    /**
     * Rebinds only the conversation; the data source, paging flags and cursor stay as they are.
     */
    public void updateConversation(ChatInfo chatInfo) {
        if(chatInfo == null) return;
        conversation = TIMManager.getInstance().getConversation(
                chatInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C,
                chatInfo.getId());
    }


    /**
     * 将属于当前会话（或其子会话）的新消息加入列表并设为已读
     * @param timConversation
     * @param timMessage
     */
    public void addMessage2(TIMConversation timConversation, TIMMessage timMessage) {
        // Accepts a message only when it comes from the bound peer or from one of the chat's child
        // session ids. For example, for chat A with child [B], a message from B is added to A's
        // list, A is marked read up to that message in the SDK and on the server, and B's session
        // is marked read too.
        if(!isReady()) {
            TUIKitLog.w(logTag, "unSafetyCall -> addMessage...");
            return;
        }
        MessageInfo info = IMMessageConverter.convertMessage(timMessage, isGroupChat());
        if (info == null) return;
        if (conversation.getPeer().equals(timConversation.getPeer()) || getChildSessionIds2().contains(timConversation.getPeer())) {
            // addMessage drops the message if its unique id is already listed, though the read
            // marking below still runs.
            dataSource.addMessage(info);
            info.setRead(true);
            conversation.setReadMessage(timMessage, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    //错误码 code 和错误描述 desc，可用于定位请求失败原因
                    TUIKitLog.e(logTag, "addMessage() setReadMessage failed, code = " + code + ", desc = " + desc);
                }

                @Override
                public void onSuccess() {
                    TUIKitLog.d(logTag, "addMessage() setReadMessage success");
                }
            });

            // 同步会话已读状态
            try {
                SessionDataUtils.markRead2(conversation.getPeer(), isGroupChat(), timMessage.timestamp()+"", timMessage.getSeq()+"");
            }
            catch (Exception e){
            }

            try {
                if (getChildSessionIds2().contains(timConversation.getPeer())) {
                    SessionDataUtils.markReadIMList(Collections.singletonList(timConversation.getPeer()));
                }
            }
            catch (Exception e){
            }

            // The subclass hook runs only for messages that were accepted into this chat.
            onMessageAdded(info);

        }
    }

    /**
     * 子类可以处理自己需要的消息
     * @param info
     */
    protected void onMessageAdded(MessageInfo info) {
        //do nothing
    }

    /**
     * 处理消息撤回
     * @param locator
     */
    @Override
    public void onMessageRevoked(TIMMessageLocator locator)
    {
        try {
            if (!isReady()) {
                TUIKitLog.w(logTag, "unSafetyCall -> handleInvoke...");
                return;
            }
            // Only the locator's conversation id is compared with the chat id, so revokes in child
            // sessions are not applied here; exceptions are printed and swallowed.
            if (locator.getConversationId().equals(getChatInfo().getId())) {
                TUIKitLog.d(logTag, "handleInvoke() locator = " + locator);
                dataSource.markRevoked(locator);
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNewMessages(List<TIMMessage> msgs) {
        // C2C and group messages take the same path, system messages go to
        // onReceiveSystemMessage2, and other types are ignored. Because the try wraps the loop,
        // one exception skips the rest of the batch.
        try {
            if (msgs == null || msgs.size() <= 0) {
                return;
            }
            for (TIMMessage message : msgs) {
                TIMConversation conversation = message.getConversation();
                TIMConversationType type = conversation.getType();
                if (type == TIMConversationType.C2C) {
                    onConversationMessage(conversation, message);
                    TUIKitLog.i(logTag, "onNewMessages() C2C msg = " + message);
                } else if (type == TIMConversationType.Group) {
                    onConversationMessage(conversation, message);
                    TUIKitLog.i(logTag, "onNewMessages() Group msg = " + message);
                } else if (type == TIMConversationType.System) {
                    onReceiveSystemMessage2(message);
                    TUIKitLog.i(logTag, "onReceiveSystemMessage() msg = " + message);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void onReceiveSystemMessage2(TIMMessage msg) {
        // Only the first element is inspected: ProfileTips is just logged, and SNSTips shows a
        // toast for each of its two user lists that is not empty.
        TIMElem elem = msg.getElement(0);
        TIMElemType elemType = elem.getType();
        if (elemType == TIMElemType.ProfileTips) {
            TUIKitLog.i(logTag, "onReceiveSystemMessage eleType is ProfileTips, ignore");
        }

        if (elemType == TIMElemType.SNSTips) {
            TUIKitLog.i(logTag, "onReceiveSystemMessage eleType is SNSTips");
            TIMSNSSystemElem elemP = ((TIMSNSSystemElem)elem);
            if( elemP.getRequestAddFriendUserList().size() > 0 ){
                ToastUtil.showToastMessage("好友申请通过");
            }
            if( elemP.getDelFriendAddPendencyList().size() > 0 ){
                ToastUtil.showToastMessage("好友申请被拒绝");
            }
        }
    }

    /**
     * 收到 C2C 或群会话的新消息
     * @param conversation
     * @param timMessage
     */
    protected void onConversationMessage(TIMConversation conversation, TIMMessage timMessage) {
        if(!isReady()) {
            TUIKitLog.w(logTag, "unSafetyCall");
            return;
        }
        // Checked here because addMessage2 calls getPeer on this conversation without a null
        // check.
        if (conversation == null || conversation.getPeer() == null) {
            return;
        }
        addMessage2(conversation, timMessage);
    }

    /**
     * 定位聊天消息到底部第count条等待显示
     * @param count 从底部数的消息个数
     */
    public void seekPosition(int count) {
        if(!isReady()) {
            TUIKitLog.w(logTag, "unSafetyCall -> seekPosition...");
            return;
        }
        // Counts from the bottom and clamps at 0, with no header adjustment. For example, 30
        // messages and count 5 scroll to position 25, while count 40 scrolls to 0.
        int position = Math.max(dataSource.getDataSource().size() - count, 0);

        MessageListAdapter adapter = this.dataSource.getAdapter();
        if (adapter != null) {
            RecyclerView mRecyclerView = adapter.getRecyclerView();
            if (mRecyclerView != null) {
                mRecyclerView.smoothScrollToPosition(position);
            }
        }
    }

    /**
     * 获取未读消息数
     */
    public void getUnreadNumAsync(final DataCallback callback) {
        // A positive unread count on the chat info wins and is answered on the calling thread with
        // no null check on the callback. Otherwise the SDK count is read in a Callable run through
        // RxUtils, and anything not above zero is reported as 0.
        ChatInfo info = getChatInfo();
        if (info != null && info.getUnreadNum() > 0) {
            callback.onSuccess(info.getUnreadNum());
            return;
        }

        RxUtils.executeAsync(new Callable<Integer>() {
            @Override
            public Integer call() {
                // The conversation field is read when the Callable runs, so a chat closed in the
                // meantime yields 0.
                return conversation != null && conversation.getUnreadMessageNum() > 0 ? (int)conversation.getUnreadMessageNum() : 0;
            }
        }, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                if (callback != null)
                    callback.onSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null)
                    callback.onError(ChatManagerKit.class.getSimpleName(), -1, "getUnreadNumTotalAsync error: " + (e != null ? e.getMessage() : ""));
            }
        });
    }

    /**
     * Registers this kit with UIKit; onNewMessages and onMessageRevoked are reached through that
     * registration.
     */
    protected void registerListener() {
        UIKit.registerCallback(this);
    }

}
