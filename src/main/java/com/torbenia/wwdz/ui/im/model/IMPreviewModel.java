/*
 * Represents one row of a conversation list and implements IConversationInfo by forwarding each
 * item method to its own getters. The type field decides where the row's preview text, relative
 * time and unread count come from. Native and H5 rows use the fields stored here, logistics rows
 * ask ComMsgDataHelper using the isC2C flag, and IM rows ask IMDataUtils about the C2C or Group
 * conversation named by identifier. The four getReal methods branch the same way, so a new type
 * must be added to every one of them to behave consistently.
 */
package com.torbenia.wwdz.ui.im.model;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversationType;
import com.torbenia.wwdz.ui.im.helper.ComMsgDataHelper;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.model.IConversationInfo;
import com.torbenia.wwdz.uikit.utils.DateUtils;

public class IMPreviewModel implements IConversationInfo {

    /**
     * The default type of 0 matches none of these constants, so a fresh instance makes every
     * getReal method return the empty string or 0.
     */
    public static final int TYPE_H5 = 2;
    /**
     * 物流
     */
    public static final int TYPE_LOGISTICS = 3;
    public static final int TYPE_NATIVE = 1;

    public static final int TYPE_IM_C2C = 4;
    public static final int TYPE_IM_GROUP = 5;
    /**
     * Every getReal method treats TYPE_IM_COMMON exactly like TYPE_IM_C2C.
     */
    public static final int TYPE_IM_COMMON = 6;

    private String account;
    private String avatar;
    private String lastMessage;
    private String jumpLink;
    private int type;
    private int unreadNum;
    private String identifier;

    /**
     * Treated as seconds, because getLastMessageTimeMillis multiplies it by 1000; a value of 90
     * becomes 90000.
     */
    private long lastMessageTime;
    private boolean isMute;
    // 是否C2C
    private boolean isC2C;

    private String agentTraceInfo_;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo) {
        this.agentTraceInfo_ = agentTraceInfo;
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLastMessage() {
        // Returns "" when lastMessage is null, empty or exactly the four-letter text "null"; any
        // other value is returned unchanged.
        return TextUtils.isEmpty(lastMessage) || "null".equals(lastMessage) ? "" : lastMessage;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public long getLastMessageTimeMillis() {
        // Multiplying by the long literal 1000L keeps the arithmetic in long; for example, 90
        // seconds gives 90000 milliseconds.
        return lastMessageTime * 1000L;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public int getType() {
        return type;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public boolean isC2C() {
        return isC2C;
    }

    public void setC2C(boolean c2C) {
        isC2C = c2C;
    }

    public String getRealLastMessage() {
        // Only the native and H5 branches read lastMessage; for the other types the stored value
        // is ignored, and the helper is queried on every call. The isC2C flag is used only by the
        // logistics branch, while the IM branches choose C2C or Group from type alone.
        if(getType() == TYPE_NATIVE || getType() == TYPE_H5) {
            return getLastMessage();
        } else if(getType() == TYPE_LOGISTICS) {
            // 物流卡片
            return ComMsgDataHelper.getLatestMessageData(isC2C).getContent();
        } else if(getType() == TYPE_IM_C2C || getType() == TYPE_IM_COMMON) {
            // C2C会话
            return IMDataUtils.getLastMessagePreview(TIMConversationType.C2C, getIdentifier());
        } else if(getType() == TYPE_IM_GROUP) {
            // 群会话
            return IMDataUtils.getLastMessagePreview(TIMConversationType.Group, getIdentifier());
        } else {
            return "";
        }
    }

    public String getRealLastMessageTime() {
        // Native and H5 rows convert the stored seconds to milliseconds before formatting, and the
        // logistics branch does the same through LastMessageData.getTimeMillis. The IM branches
        // pass the value from IMDataUtils.getLastMessageTime straight to formatRelativeTime.
        if(getType() == TYPE_NATIVE || getType() == TYPE_H5) {
            return DateUtils.formatRelativeTime(getLastMessageTimeMillis());
        } else if(getType() == TYPE_LOGISTICS) {
            // 物流卡片
            return DateUtils.formatRelativeTime(ComMsgDataHelper.getLatestMessageData(isC2C).getTimeMillis());
        } else if(getType() == TYPE_IM_C2C || getType() == TYPE_IM_COMMON) {
            // C2C会话
            return DateUtils.formatRelativeTime(IMDataUtils.getLastMessageTime(TIMConversationType.C2C, getIdentifier()));
        } else if(getType() == TYPE_IM_GROUP) {
            // 群会话
            return DateUtils.formatRelativeTime(IMDataUtils.getLastMessageTime(TIMConversationType.Group, getIdentifier()));
        } else {
            return "";
        }
    }

    public int getRealUnreadNum() {
        // Synchronous counterpart of getRealUnreadNumAsync with the same branches; for every type
        // other than native and H5, the stored unreadNum is ignored.
        if(getType() == TYPE_NATIVE || getType() == TYPE_H5) {
            return getUnreadNum();
        } else if(getType() == TYPE_LOGISTICS) {
            // 物流卡片
            return ComMsgDataHelper.getLogisticUnReadNum(isC2C);
        } else if(getType() == TYPE_IM_C2C || getType() == TYPE_IM_COMMON) {
            // C2C会话
            return IMDataUtils.getUnreadCount(TIMConversationType.C2C, getIdentifier());
        } else if(getType() == TYPE_IM_GROUP) {
            // 群会话
            return IMDataUtils.getUnreadCount(TIMConversationType.Group, getIdentifier());
        } else {
            return 0;
        }
    }

    public void getRealUnreadNumAsync(DataCallback callback) {
        // Native, H5 and unrecognised types answer at once on the calling thread and skip a null
        // callback. The other branches hand the callback unchanged to the helper, which decides
        // when it is invoked.
        if(getType() == TYPE_NATIVE || getType() == TYPE_H5) {
            if(callback != null) {
                callback.onSuccess(getUnreadNum());
            }
        } else if(getType() == TYPE_LOGISTICS) {
            // 物流卡片
            ComMsgDataHelper.getLogisticUnReadNumAsync(isC2C, callback);
        } else if(getType() == TYPE_IM_C2C || getType() == TYPE_IM_COMMON) {
            // C2C会话
            IMDataUtils.getUnreadCountAsync(TIMConversationType.C2C, getIdentifier(), callback);
        } else if(getType() == TYPE_IM_GROUP) {
            // 群会话
            IMDataUtils.getUnreadCountAsync(TIMConversationType.Group, getIdentifier(), callback);
        } else {
            if(callback != null) {
                callback.onSuccess(0);
            }
        }
    }

    // ------------------ 实现IConversationInfo ------------------

    @Override
    public boolean getIsTop() {
        // Always false, because nothing in this model stores a top flag.
        return false;
    }

    @Override
    public String getItemTitle() {
        return getAccount();
    }

    @Override
    public String getItemAvatar() {
        return getAvatar();
    }

    /**
     * Goes through getRealLastMessage, so for logistics and IM types each call queries the helper
     * instead of reading the stored field.
     */
    @Override
    public String getItemLastMsgContent() {
        return getRealLastMessage();
    }

    @Override
    public String getItemLastMsgTime() {
        return getRealLastMessageTime();
    }

    /**
     * Uses the same dispatch as getRealUnreadNumAsync, including how it handles a null callback.
     */
    @Override
    public void getItemUnreadNumAsync(DataCallback callback) {
        getRealUnreadNumAsync(callback);
    }

    @Override
    public String getItemJumpUrl() {
        return getJumpLink();
    }

    @Override
    public boolean isItemMute() {
        return isMute();
    }
}
