package com.torbenia.wwdz.ui.im.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.torbenia.wwdz.download.IMMessageConverter;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.MsgCenterType;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.model.IMPreviewModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiCallback;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.uikit.UIKit;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.config.SdkConfigHolder;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.AppContextHolder;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shortcuts onto the IM SDK for pages outside the chat kit: login state and ids, unread counts and the
 * last message of a conversation, local messages, and the IM server calls (revoke, url check, notify
 * switch, top accounts).
 */
public class IMDataUtils {

    private static final String NET_ERROR = "网络开小差了，请稍后再试~";

    private static volatile boolean notifyEnabled;

    private IMDataUtils() {
    }

    /** Initializes the IM kit with the held SDK config when nothing has done so yet. */
    public static void init() {
        IMConfigHelper.getInstance().fetchConfig();
        if (UIKit.isInitialized()) {
            return;
        }
        SdkConfigHolder holder = SdkConfigHolder.getInstance();
        int appId = holder.getSdkConfig() != null ? holder.getSdkConfig().getSdkAppId() : 0;
        if (holder.getSdkConfig() == null && holder.getConfig() != null && !TextUtils.isEmpty(holder.getConfig().getAppId())) {
            try {
                appId = Integer.parseInt(holder.getConfig().getAppId());
            } catch (NumberFormatException ignored) {
            }
        }
        UIKit.initialize(AppContextHolder.getApplication(), appId, holder);
    }

    /** Called when the app config changed: initializes IM if needed and, when signed in to the app, signs in to IM. */
    public static void refresh(boolean reLogin) {
        init();
        if (reLogin && AccountUtil.isLogin() && !isLoggedIn()) {
            AccountUtil.getInstance().loginIMIfLogged();
        }
    }

    /** The IM id of the signed-in user, "" when nobody is signed in. */
    public static String getLoginUserId() {
        return TIMManager.getInstance().getLoginUser();
    }

    public static String getCurrentUserId() {
        return getLoginUserId();
    }

    public static boolean isLoggedIn() {
        return TIMManager.getInstance().getLoginStatus() == 1 && !TextUtils.isEmpty(getLoginUserId());
    }

    public static boolean isIMLogin() {
        return isLoggedIn();
    }

    /** IM can be used: the kit is initialized and the user is signed in to the app. */
    public static boolean isImAvailable() {
        return UIKit.isInitialized() && AccountUtil.isLogin();
    }

    public static TIMConversation getConversation2(TIMConversationType type, String peer) {
        if (TextUtils.isEmpty(peer)) {
            return null;
        }
        return TIMManager.getInstance().getConversation(type, peer);
    }

    public static int getUnreadCount(TIMConversationType type, String peer) {
        TIMConversation conversation = getConversation2(type, peer);
        return conversation == null ? 0 : (int) conversation.getUnreadMessageNum();
    }

    /** The unread count (Integer) of one conversation, handed to callback.onSuccess. */
    public static void getUnreadCountAsync(TIMConversationType type, String peer, DataCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onSuccess(isLoggedIn() ? getUnreadCount(type, peer) : 0);
    }

    /** The summed unread count (Integer) of the given one-to-one conversations. */
    public static void getUnreadCountTotalAsync(List<String> peers, DataCallback callback) {
        if (callback == null) {
            return;
        }
        int total = 0;
        if (peers != null && isLoggedIn()) {
            for (String peer : peers) {
                total += getUnreadCount(TIMConversationType.C2C, peer);
            }
        }
        callback.onSuccess(total);
    }

    /** Marks every conversation of the signed-in user read. */
    public static void resetUnreadCount() {
        if (!isLoggedIn()) {
            return;
        }
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getUnreadMessageNum() > 0) {
                conversation.setReadMessage(null, null);
            }
        }
    }

    /** Text shown for the conversation's last message, "" when there is none. */
    public static String getLastMessagePreview(TIMConversationType type, String peer) {
        TIMConversation conversation = getConversation2(type, peer);
        TIMMessage last = conversation == null ? null : conversation.getLastMsg();
        if (last == null) {
            return "";
        }
        MessageInfo info = IMMessageConverter.convertMessage(last, false);
        Object extra = info == null ? null : info.getExtra();
        return extra == null ? "" : extra.toString();
    }

    /** Time of the conversation's last message in milliseconds, 0 when there is none. */
    public static long getLastMessageTime(TIMConversationType type, String peer) {
        TIMConversation conversation = getConversation2(type, peer);
        TIMMessage last = conversation == null ? null : conversation.getLastMsg();
        return last == null ? 0 : last.timestamp() * 1000;
    }

    /** Id of a message that stays the same on sender and receiver: sender, sequence and time. */
    public static String getMessageUniqueId(TIMMessage message) {
        if (message == null) {
            return "";
        }
        return message.getSender() + "_" + message.getSeq() + "_" + message.timestamp();
    }

    /**
     * A custom message carrying json, shown in the chat with peer but not sent (the caller inserts it
     * locally). Null when the json is empty.
     */
    public static TIMMessage createLocalCustomMessage(String peer, String json) {
        if (TextUtils.isEmpty(peer) || TextUtils.isEmpty(json)) {
            return null;
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        TIMMessage message = new TIMMessage();
        if (message.addElement(elem) != 0) {
            return null;
        }
        message.setSender(getLoginUserId());
        message.setTimestamp(System.currentTimeMillis() / 1000);
        return message;
    }

    private static String messageOf(WwdzNetResponse<?> response) {
        return response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : NET_ERROR;
    }

    /** Asks the IM server to revoke a message (params: toUserId, seqNo); success only for a true result. */
    public static void revokeMessage2(Map<String, Object> params, final IMApiCallback<Boolean> callback) {
        WwdzNet.getInstance().createService(IMApiService.class)
                .revokeMessage(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(null) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (callback == null) {
                            return;
                        }
                        if (Boolean.TRUE.equals(response.getData())) {
                            callback.onSuccess(true);
                        } else {
                            callback.onError(messageOf(response));
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                        if (callback != null) {
                            callback.onError(messageOf(response));
                        }
                    }
                });
    }

    /** Risk check of a link (e.g. read from a QR code) before it is opened; success only when the server allows it. */
    public static void verifyUrl(Activity activity, String url, final IMApiCallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        WwdzNet.getInstance().createService(IMApiService.class)
                .checkUrl(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(activity) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (callback == null) {
                            return;
                        }
                        if (Boolean.TRUE.equals(response.getData())) {
                            callback.onSuccess(true);
                        } else {
                            callback.onError(messageOf(response));
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                        if (callback != null) {
                            callback.onError(messageOf(response));
                        }
                    }
                });
    }

    /** Switches the IM message notification on the server (only while signed in to the app). */
    public static void setNotifyEnabled(final boolean enabled) {
        notifyEnabled = enabled;
        if (!AccountUtil.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("status", enabled ? 1 : 0);
        WwdzNet.getInstance().createService(IMApiService.class)
                .switchNotify(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(null) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        ImLogUtils.logImInfoAndReport("IMDataUtils setNotifyEnabled " + enabled + " -> " + response.getData());
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                        ImLogUtils.logImInfoAndReport("IMDataUtils setNotifyEnabled " + enabled + " failed: " + messageOf(response));
                    }
                });
    }

    /** Fetches the pinned one-to-one and system accounts shown above the session list. */
    public static void fetchTopAccounts() {
        if (!isImAvailable()) {
            return;
        }
        IMApiService service = WwdzNet.getInstance().createService(IMApiService.class);
        service.getTopC2CAccountInfo().subscribe(new WwdzObserver<WwdzNetResponse<List<IMPreviewModel>>>(null) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<IMPreviewModel>> response) {
                store("sp_loading_preview_c2c_key", response.getData(), MsgCenterType.C2C);
            }

            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<List<IMPreviewModel>> response) {
                ImLogUtils.logImInfoAndReport("IMDataUtils fetchTopAccounts c2c failed: " + messageOf(response));
            }
        });
        service.getTopSystemAccountInfo().subscribe(new WwdzObserver<WwdzNetResponse<List<IMPreviewModel>>>(null) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<IMPreviewModel>> response) {
                store("sp_loading_preview_key", response.getData(), MsgCenterType.NORMAL);
            }

            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<List<IMPreviewModel>> response) {
                ImLogUtils.logImInfoAndReport("IMDataUtils fetchTopAccounts system failed: " + messageOf(response));
            }
        });
    }

    /** Keeps the accounts where the message centre's head view reads them and has that centre's head reload (1017). */
    private static void store(String key, List<IMPreviewModel> data, MsgCenterType centerType) {
        PreferenceUtil.getInstance().putStringInStore("table_im_data", key, data == null ? "" : GsonUtil.toJson2(data));
        EventBusUtils.postEvent(new EventMessage<>(1017, centerType.name()));
    }

    /** Reports that the IM delivered a message of the platform's tracking account. */
    public static void reportImTrack() {
        Map<String, Object> params = new HashMap<>();
        params.put("isLogin", AccountUtil.isLogin());
        params.put("imUserId", getLoginUserId());
        ImLogUtils.trackImEvent("消息模块", "IM消息到达", params);
    }
}
