package com.torbenia.wwdz.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.torbenia.wwdz.ui.im.MsgCenterType;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.im.utils.ImLogUtils;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.model.IMGroupModel;
import com.torbenia.wwdz.uikit.model.IMUserModel;
import com.torbenia.wwdz.uikit.modules.conversation.base.ConversationInfo;
import com.torbenia.wwdz.uikit.modules.conversation.interfaces.ConversationDataProvider;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;
import com.torbenia.wwdz.util.MainThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the local IM conversation list into the provider of a message center (ConversationProvider
 * or, for the C2C center, C2cConversationProvider) and keeps that provider for later reloads and
 * removals. Loading needs a signed-in IM user; otherwise the callback gets error -999 (shown as
 * "connection failed" by the message-center head).
 */
public class ConversationManager {

    private static final String TAG = "ConversationManager";
    public static final int ERROR_NOT_LOGIN = -999;

    private static final ConversationManager instance = new ConversationManager();

    private ConversationDataProvider provider;
    private MsgCenterType msgCenterType = MsgCenterType.NORMAL;

    private ConversationManager() {
    }

    public static ConversationManager getInstance() {
        return instance;
    }

    /** Loads the conversations of a message center; the callback gets the provider on success. */
    public synchronized void loadConversations(MsgCenterType type, DataCallback callback) {
        MsgCenterType centerType = type == null ? MsgCenterType.NORMAL : type;
        if (provider == null || centerType != msgCenterType) {
            provider = ConversationProvider.create(centerType);
            msgCenterType = centerType;
        }
        if (!IMDataUtils.isLoggedIn()) {
            ImLogUtils.logImErrorAndReport("IM track " + TAG + " loadConversations not logged in");
            if (callback != null) {
                // Answered later as well, so a page's loading head shown after asking gives way to the error.
                MainThreadUtils.post(() -> callback.onError(TAG, ERROR_NOT_LOGIN, "IM not logged in"));
            }
            return;
        }
        List<ConversationInfo> infos = new ArrayList<>();
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
        if (conversations != null) {
            for (TIMConversation conversation : conversations) {
                ConversationInfo info = convert(conversation);
                if (info != null) {
                    infos.add(info);
                }
            }
        }
        Collections.sort(infos);
        provider.loadConversations();
        provider.addConversations(infos);
        if (callback != null) {
            // Delivered on a later main-loop turn, as an IM load answers: a page that shows its
            // loading head right after asking (onResume) has it hidden by this answer.
            ConversationDataProvider loaded = provider;
            MainThreadUtils.post(() -> callback.onSuccess(loaded));
        }
    }

    /** Reloads the message center loaded last. */
    public void loadConversation(DataCallback callback) {
        loadConversations(msgCenterType, callback);
    }

    private static ConversationInfo convert(TIMConversation conversation) {
        if (conversation == null || TextUtils.isEmpty(conversation.getPeer())) {
            return null;
        }
        TIMConversationType type = conversation.getType();
        if (type != TIMConversationType.C2C && type != TIMConversationType.Group) {
            return null;
        }
        String peer = conversation.getPeer();
        ConversationInfo info = new ConversationInfo();
        info.setId(peer);
        info.setGroup(type == TIMConversationType.Group);
        if (info.isGroup()) {
            IMGroupModel group = IMProfileUtils.buildGroupModel(peer);
            info.setTitle(group.getGroupName());
            info.setIconUrl(group.getGroupFaceUrl());
        } else {
            IMUserModel user = IMProfileUtils.buildUserModel(peer);
            info.setTitle(user.getNickName());
            info.setIconUrl(user.getFaceUrl());
        }
        info.setUnRead((int) conversation.getUnreadMessageNum());
        TIMMessage last = conversation.getLastMsg();
        info.setLastMessageTime(last == null ? 0 : last.timestamp());
        info.setTop(IMConfigHelper.getInstance().getTopSystemIds().contains(peer));
        return info;
    }

    /** The conversations shown (filtered and merged), empty before the first load. */
    public List<ConversationInfo> getList() {
        return provider == null ? new ArrayList<>() : provider.getAllConversations();
    }

    /** Ids of all one-to-one conversations loaded (before filtering). */
    public List<String> getC2cUidList() {
        List<String> ids = new ArrayList<>();
        if (provider != null) {
            for (ConversationInfo info : provider.getDataSource()) {
                if (!info.isGroup()) {
                    ids.add(info.getId());
                }
            }
        }
        return ids;
    }

    /**
     * Deletes the conversation (all merged ones for a merged row) from the IM store and from the
     * list.
     */
    public void remove(ConversationInfo info) {
        if (info == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        if (info.isMergeConversion() && !info.getMergeUidList().isEmpty()) {
            ids.addAll(info.getMergeUidList());
        } else {
            ids.add(info.getId());
        }
        for (String id : ids) {
            TIMManager.getInstance().deleteConversation(info.getConversationType(), id);
        }
        if (provider != null) {
            provider.removeConversations(ids);
        }
    }

    public void clear() {
        if (provider != null) {
            provider.clear();
        }
    }
}
