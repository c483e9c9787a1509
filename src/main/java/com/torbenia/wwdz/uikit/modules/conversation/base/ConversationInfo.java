package com.torbenia.wwdz.uikit.modules.conversation.base;

import androidx.annotation.NonNull;

import com.tencent.imsdk.TIMConversationType;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.model.IConversationInfo;
import com.torbenia.wwdz.uikit.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the local conversation list: the peer (user or group) with its title, avatar, unread
 * count and last message time. Conversations of one shop's several accounts are merged into one row
 * (mergeConversion, mergeUidList holds all their ids). Natural order: pinned rows first, then the
 * most recent message first.
 */
public class ConversationInfo implements Serializable, Comparable<ConversationInfo>, IConversationInfo {

    private String id;
    private String title;
    private String iconUrl;
    private int unRead;
    private boolean group;
    private boolean top;
    /** Time of the last message, in seconds. */
    private long lastMessageTime;
    private boolean mergeConversion;
    private List<String> mergeUidList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public boolean isMergeConversion() {
        return mergeConversion;
    }

    public void setMergeConversion(boolean mergeConversion) {
        this.mergeConversion = mergeConversion;
    }

    /** The ids of every conversation merged into this row (never null). */
    public List<String> getMergeUidList() {
        return mergeUidList;
    }

    public void setMergeUidList(List<String> mergeUidList) {
        this.mergeUidList = mergeUidList == null ? new ArrayList<>() : mergeUidList;
    }

    public TIMConversationType getConversationType() {
        return group ? TIMConversationType.Group : TIMConversationType.C2C;
    }

    @Override
    public int compareTo(@NonNull ConversationInfo other) {
        if (top != other.top) {
            return top ? -1 : 1;
        }
        return Long.compare(other.lastMessageTime, lastMessageTime);
    }

    // ------------------ IConversationInfo (shown by ConversationItemView) ------------------

    @Override
    public String getItemAvatar() {
        return iconUrl;
    }

    @Override
    public String getItemTitle() {
        return title;
    }

    @Override
    public String getItemLastMsgContent() {
        return IMDataUtils.getLastMessagePreview(getConversationType(), id);
    }

    @Override
    public String getItemLastMsgTime() {
        return lastMessageTime <= 0 ? "" : DateUtils.formatRelativeTime(lastMessageTime * 1000);
    }

    @Override
    public void getItemUnreadNumAsync(DataCallback callback) {
        if (callback != null) {
            callback.onSuccess(unRead);
        }
    }

    @Override
    public boolean isItemMute() {
        return false;
    }

    @Override
    public boolean getIsTop() {
        return top;
    }

    @Override
    public String getItemJumpUrl() {
        return "";
    }
}
