/*
 * Wraps the Tencent IM SDK calls a live room needs for one group: joining and quitting it, muting
 * all members, sending custom JSON or plain text messages, looking up profiles, and forwarding
 * incoming messages to a listener. Every operation except setAllMuted and addMessageListener is
 * posted to a Handler on the main looper, and each reads the shared groupId field only when its
 * Runnable runs, so setGroupId must come first. After release() the Handler is null and those
 * posted operations silently do nothing, never calling their callback. Results come back through
 * ActionCallback, whose data array differs per method.
 */
package com.torbenia.wwdz.ui.live.im;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.torbenia.wwdz.ui.live.model.LiveCommonImModel;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.model.LiveCustomMessageModel;
import com.torbenia.wwdz.uikit.ImMessageCenter;
import com.torbenia.wwdz.uikit.base.BaseIMListener;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveIMManager {
    /**
     * Only the application context is kept, so this object never holds on to the caller's context;
     * it is used just to find the main looper.
     */
    private final Context context;

    /**
     * Main-looper Handler that every join, quit, send and profile call posts to; release() sets it
     * to null, and each of those methods checks for null first, so after release they return
     * without doing anything or calling back.
     */
    private Handler handler;

    /**
     * Read inside the posted Runnables, so the value in force when a Runnable runs is used, not
     * the one at call time; it stays null until setGroupId is called.
     */
    private String groupId;

    /**
     * context must be non-null; its application context supplies the main looper, so posted work
     * always runs on the UI thread whatever thread calls these methods.
     */
    public LiveIMManager(Context context) {
        this.context = context.getApplicationContext();
        handler = new Handler(this.context.getMainLooper());
    }

    /**
     * Posts a join request for groupId; on success the callback gets onSuccess with no data, on
     * failure it gets the SDK code and message before the error is logged. If called after release
     * nothing is posted and the callback never fires.
     */
    public void joinGroup(ActionCallback callback) {
        if (handler != null) {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The request reason sent with the join is a fixed literal; only
                            // groupId varies between calls.
                            TIMGroupManager.getInstance()
                                    .applyJoinGroup(
                                            groupId,
                                            "who care?",
                                            new TIMCallBack() {
                                                @Override
                                                public void onError(int code, String errInfo) {
                                                    if (callback != null) {
                                                        callback.onError(code, errInfo);
                                                    }
                                                    LogConfig.logInfo(
                                                            "LiveIMManager--->code:"
                                                                    + code
                                                                    + ";errInfo:"
                                                                    + errInfo);
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    LogConfig.logInfo(
                                                            "LiveIMManager--->enterChatRoom  ==>> onSuccess");
                                                    if (callback != null) {
                                                        callback.onSuccess();
                                                    }
                                                }
                                            });
                        }
                    });
        }
    }

    /**
     * Drops every Runnable still queued on the Handler, so a join, send or quit posted but not yet
     * run is discarded, then nulls the Handler so later calls are ignored. Nothing here touches
     * requests already handed to the SDK, so their callbacks may still arrive. It also calls
     * ImMessageCenter.removeMessageListener, the counterpart of the registration made in
     * addMessageListener.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        ImMessageCenter.removeMessageListener();
    }


    /**
     * Posts a request for the signed-in user's own profile; on success the callback's data[0] is
     * the TIMUserProfile the SDK returned, which is also logged. Errors are passed on unchanged
     * and are not logged.
     */
    public void fetchSelfProfile(ActionCallback callback) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TIMFriendshipManager.getInstance()
                            .getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
                                @Override
                                public void onSuccess(TIMUserProfile timUserProfile) {
                                    LogConfig.logInfo("LiveIMManager--->onSuccess " + timUserProfile);
                                    if (callback != null) {
                                        callback.onSuccess(timUserProfile);
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                    if (callback != null) {
                                        callback.onError(i, s);
                                    }

                                }
                            });
                }
            });
        }
    }

    /**
     * Unlike the other group calls this is not posted to the Handler: it calls the SDK on the
     * caller's thread with groupId as it is now, and still works after release. isOpen true asks
     * for silence-all on, false for off; the callback gets no data on success.
     */
    public void setAllMuted(boolean isOpen, ActionCallback callback) {
        TIMGroupManagerExt.ModifyGroupInfoParam param = new TIMGroupManagerExt.ModifyGroupInfoParam(groupId);
        param.setSilenceAll(isOpen);
        TIMGroupManagerExt.getInstance()
                .modifyGroupInfo(
                        param,
                        new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                if (callback != null) {
                                    callback.onError(i, s);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        });
    }

    /**
     * Registers a fresh BaseIMListener with ImMessageCenter on each call. Group tips only reach
     * the base class; new message lists also go to the base class first and then, when listener is
     * non-null, through ImMessageHelper.filterMessages with the current groupId before reaching
     * the listener. With a null listener the messages stop at the base class.
     */
    public void addMessageListener(NewMessagesListener listener) {
        ImMessageCenter.setMessageListener(
                new BaseIMListener() {

                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {
                        super.onGroupTipsEvent(timGroupTipsElem);
                    }

                    @Override
                    public void onNewMessages(List<TIMMessage> msgs) {
                        super.onNewMessages(msgs);
                        if (listener != null) {
                            msgs = ImMessageHelper.getInstance().filterMessages(msgs, groupId);
                            listener.onNewMessages(msgs);
                        }
                    }
                });
    }

    /**
     * Has no checks; null or empty is stored as given. Must run before joinGroup, quitGroup2, the
     * send methods and setAllMuted, because each uses this field for its SDK call.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Posts a quit request for groupId. On success the callback is told first, then the local
     * Group conversation for groupId is deleted; on failure the error is logged and passed to the
     * callback.
     */
    public void quitGroup2(ActionCallback callback) {
        if (handler != null) {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            TIMGroupManager.getInstance()
                                    .quitGroup(
                                            groupId,
                                            new TIMCallBack() {
                                                @Override
                                                public void onError(int code, String errInfo) {
                                                    LogConfig.logInfo(
                                                            "LiveIMManager--->code:"
                                                                    + code
                                                                    + "  error:"
                                                                    + errInfo);
                                                    if (callback != null) {
                                                        callback.onError(code, errInfo);
                                                    }
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    LogConfig.logInfo("LiveIMManager--->退群成功");
                                                    if (callback != null) {
                                                        callback.onSuccess();
                                                    }
                                                    // Runs after onSuccess has already been reported, so
                                                    // any exception from deleting the conversation is
                                                    // swallowed rather than leaving the SDK callback;
                                                    // the quit still counts as successful.
                                                    try {
                                                        TIMManager.getInstance()
                                                                .deleteConversation(
                                                                        TIMConversationType.Group,
                                                                        groupId);
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                            });
                        }
                    });
        }
    }

    /**
     * Sends an arbitrary typed payload: type and body are wrapped in a LiveCommonImModel,
     * serialized to JSON with GsonUtil.toJson2, and sent as the bytes of a single custom element
     * in the group conversation. On failure a toast is chosen from the error code and then the
     * callback's onError runs.
     */
    public void sendCommonMessage(String type, Object body, ActionCallback callback) {
        if (handler != null) {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            TIMMessage message = new TIMMessage();
                            TIMCustomElem elem = new TIMCustomElem();
                            LiveCommonImModel commonImModel = new LiveCommonImModel();
                            commonImModel.setType(type);
                            commonImModel.setBody(body);
                            // body is captured by reference and serialized only when the Runnable
                            // runs, so changes the caller makes to it between the call and the run
                            // are what get sent.
                            String messageData = GsonUtil.toJson2(commonImModel);
                            LogConfig.logWarn("sendCommonIMMessage:" + messageData);
                            // getBytes() uses the platform default charset, UTF-8 on Android,
                            // which matches the UTF-8 decoding in
                            // LiveMessageRateLimiter.shouldAccept.
                            elem.setData(messageData.getBytes());
                            message.addElement(elem);
                            TIMManager.getInstance()
                                    .getConversation(TIMConversationType.Group, groupId)
                                    .sendMessage(
                                            message,
                                            new TIMValueCallBack<TIMMessage>() {
                                                @Override
                                                public void onSuccess(TIMMessage timMessage) {
                                                    if (callback != null) {
                                                        callback.onSuccess();
                                                    }
                                                }

                                                @Override
                                                public void onError(int errorCode, String errorMsg) {
                                                    LogConfig.logInfo(
                                                            "通用消息发送失败："
                                                                    + "消息类型:"
                                                                    + type
                                                                    + "；错误码："
                                                                    + errorCode
                                                                    + "；错误信息："
                                                                    + errorMsg);
                                                    // Toast choice by code: 10017 shows the fixed muted
                                                    // message; 10016 or any code from 10100 to 10200
                                                    // shows errorMsg, or the sensitive-word text when
                                                    // errorMsg is empty, except 10101, which shows
                                                    // nothing; every other code shows errorMsg or the
                                                    // generic failure text. For example 10150 with an
                                                    // empty message shows the sensitive-word text, while
                                                    // 10101 reaches only the callback.
                                                    if (errorCode == 10017) {
                                                        ToastUtil.showToastMessage("发送失败，您已被管理员禁言！");
                                                    } else if (errorCode == 10016
                                                            || (errorCode >= 10100
                                                                    && errorCode <= 10200)) {
                                                        // 10101 lies inside the range tested above, so this
                                                        // inner check is the only thing keeping it silent.
                                                        if (errorCode != 10101) {
                                                            ToastUtil.showToastMessage(
                                                                    TextUtils.isEmpty(errorMsg)
                                                                            ? "发送失败, 内容包含敏感词！"
                                                                            : errorMsg);
                                                        }
                                                    } else {
                                                        ToastUtil.showToastMessage(
                                                                TextUtils.isEmpty(errorMsg)
                                                                        ? "发送失败！"
                                                                        : errorMsg);
                                                    }
                                                    // The callback runs after the toast logic for every
                                                    // error code, including 10101.
                                                    if (callback != null) {
                                                        callback.onError(errorCode, errorMsg);
                                                    }
                                                }
                                            });
                        }
                    });
        }
    }


    /**
     * Builds a LiveCustomMessageModel whose type is the string "20000" and whose body carries
     * bizType 2, the entered text, the current user's id and userBaseInfo, then sends it as JSON
     * bytes in one custom element. Failure handling matches sendCommonMessage code for code, so a
     * change to one branch belongs in both; here the log includes the entered text instead of the
     * type.
     */
    public void sendCustomMessage(String msgText, LiveCommonMsgBaseInfoModel userBaseInfo,
                                  ActionCallback callback) {
        if (handler != null) {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            TIMMessage message = new TIMMessage();
                            //创建一个自定义消息元素
                            TIMCustomElem elem = new TIMCustomElem();
                            LiveCustomMessageModel commonImModel = new LiveCustomMessageModel();
                            commonImModel.setType("20000");
                            LiveCustomMessageModel.BodyBean body = new LiveCustomMessageModel.BodyBean();
                            body.setBizType(2);
                            body.setText(msgText);
                            // The sender id is read from AccountUtil when the Runnable runs,
                            // separately from userBaseInfo, so the two are never checked against
                            // each other.
                            body.setUserId(AccountUtil.getInstance().getUserId2());
                            body.setUserBaseInfo(userBaseInfo);
                            commonImModel.setBody(body);
                            String messageData = GsonUtil.toJson2(commonImModel);
                            LogConfig.logWarn("xyz sendCustomMessage " + messageData);
                            elem.setData(messageData.getBytes());
                            message.addElement(elem);
                            TIMManager.getInstance()
                                    .getConversation(TIMConversationType.Group, groupId)
                                    .sendMessage(
                                            message,
                                            new TIMValueCallBack<TIMMessage>() {
                                                @Override
                                                public void onSuccess(TIMMessage timMessage) {
                                                    if (callback != null) {
                                                        callback.onSuccess();
                                                    }
                                                }

                                                @Override
                                                public void onError(int errorCode, String errorMsg) {
                                                    LogConfig.logInfo(
                                                            "im消息发送失败--"
                                                                    + "输入文案："
                                                                    + msgText
                                                                    + "；错误码："
                                                                    + errorCode
                                                                    + "；错误信息："
                                                                    + errorMsg);
                                                    if (errorCode == 10017) {
                                                        ToastUtil.showToastMessage("发送失败，您已被管理员禁言！");
                                                    } else if (errorCode == 10016
                                                            || (errorCode >= 10100
                                                                    && errorCode <= 10200)) {
                                                        if (errorCode != 10101) {
                                                            ToastUtil.showToastMessage(
                                                                    TextUtils.isEmpty(errorMsg)
                                                                            ? "发送失败, 内容包含敏感词！"
                                                                            : errorMsg);
                                                        }
                                                    } else {
                                                        ToastUtil.showToastMessage(
                                                                TextUtils.isEmpty(errorMsg)
                                                                        ? "发送失败！"
                                                                        : errorMsg);
                                                    }
                                                    if (callback != null) {
                                                        callback.onError(errorCode, errorMsg);
                                                    }
                                                }
                                            });
                        }
                    });
        }
    }


    /**
     * Sends msgText as a plain text element to the group conversation. Unlike sendCustomMessage it
     * carries no user info; receivers look the sender up by id. Errors only go to the callback.
     */
    public void sendTextMessage(String msgText, ActionCallback callback) {
        if (handler != null) {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            TIMMessage message = new TIMMessage();
                            // A text element rather than a custom one, so
                            // LiveMessageRateLimiter.shouldAccept lets batches starting with such
                            // a message through without classifying or counting them.
                            TIMTextElem elem = new TIMTextElem();
                            elem.setText(msgText);
                            message.addElement(elem);
                            TIMManager.getInstance()
                                    .getConversation(TIMConversationType.Group, groupId)
                                    .sendMessage(
                                            message,
                                            new TIMValueCallBack<TIMMessage>() {
                                                @Override
                                                public void onSuccess(TIMMessage timMessage) {
                                                    if (callback != null) {
                                                        callback.onSuccess();
                                                    }
                                                }

                                                @Override
                                                public void onError(int errorCode, String errorMsg) {
                                                    LogConfig.logInfo(
                                                            "LiveIMManager--->sendTextMessage code:"
                                                                    + errorCode
                                                                    + ";errInfo:"
                                                                    + errorMsg);
                                                    // No toast here, unlike the two custom-message
                                                    // senders; showing the error is left to the
                                                    // callback.
                                                    if (callback != null) {
                                                        callback.onError(errorCode, errorMsg);
                                                    }
                                                }
                                            });
                        }
                    });
        }
    }

    /**
     * Looks up one user's profile. On success data[0] is the List&lt;TIMUserProfile&gt; the SDK
     * returned (one entry for the requested id).
     */
    public void getUserProfile(String userId, ActionCallback callback) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The SDK call takes a list, so the single id is wrapped; a null userId is
                    // added as is.
                    List<String> users = new ArrayList<>();
                    users.add(userId);
                    TIMFriendshipManager.getInstance()
                            .getUsersProfile(users, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                                @Override
                                public void onSuccess(List<TIMUserProfile> profiles) {
                                    if (callback != null) {
                                        callback.onSuccess(profiles);
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                    if (callback != null) {
                                        callback.onError(i, s);
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Shared result callback. onSuccess data varies: empty for join, quit, the sends and
     * setAllMuted, one TIMUserProfile for fetchSelfProfile, one List of TIMUserProfile for
     * getUserProfile. onError carries the SDK's code and message.
     */
    public interface ActionCallback {
        void onSuccess(Object... data);

        void onError(int code, String message);
    }

    /**
     * 新消息的回调通知
     */
    public interface NewMessagesListener {

        /**
         * Receives the list returned by ImMessageHelper.filterMessages for the room's groupId.
         */
        void onNewMessages(List<TIMMessage> msgs);
    }

}
