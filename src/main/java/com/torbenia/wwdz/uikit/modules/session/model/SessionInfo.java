/*
 * Models one row of the recent-session list: its identity, last message, draft, unread count and
 * flags, plus a bitmask of the operations it allows. compareTo gives the list order, with pinned
 * sessions first and then the newest last message first. getDuration overrides the countdown base
 * with a fixed value. The type constants feed isGroup and isOther, and the option constants are
 * bits tested against operateSession.
 */
package com.torbenia.wwdz.uikit.modules.session.model;

import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SessionInfo extends CountdownModel implements Serializable, Comparable<SessionInfo> {

    public static final int TYPE_C2C = 1;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * OPTION_TOP and OPTION_DELETE are single bits, so an operateSession value of 3 sets both.
     */
    public static final int OPTION_TOP = 1; // 置顶
    public static final int OPTION_DELETE = 2; // 删除

    private String sessionName;
    private String sessionId;
    private String sessionAvatar;

    private String lastMessageUserName;
    private String lastMessageUserId;
    private String lastMessageContent;
    private String draftContent;

    /**
     * Read as seconds, since getLastMessageTimeMillis multiplies it by 1000.
     */
    private long lastMessageTime;
    private long lastMessageSeqNo;
    private int sessionType; // 会话类型，1 C2C 2 群聊 3 其他
    private int unreadNum;
    private int operateSession; // 会话操作：1-支持置顶 2-支持删除 3-支持置顶和删除 0-不支持置顶和删除

    private String jumpUrl;

    private boolean isTop;
    private boolean isHide;
    private boolean isForbid;
    private boolean isMute;

    // 子会话id（C2C）
    private List<String> childSessionIds;

    public List<String> getChildSessionIds() {
        // When unset, returns an immutable empty list, which deleteSession treats as having no
        // children.
        return childSessionIds != null ? childSessionIds : Collections.emptyList();
    }

    public String getDraftContent() {
        return draftContent;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public long getLastMessageSeqNo() {
        return lastMessageSeqNo;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public long getLastMessageTimeMillis(){
        // Converts the stored seconds to milliseconds; for example, 1500 becomes 1500000.
        return lastMessageTime * 1000;
    }

    public String getLastMessageUserId() {
        return lastMessageUserId;
    }

    public String getLastMessageUserName() {
        return lastMessageUserName;
    }

    public int getOperateSession() {
        return operateSession;
    }

    public String getSessionAvatar() {
        return sessionAvatar;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public int getSessionType() {
        return sessionType;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public boolean isForbid() {
        return isForbid;
    }

    /**
     * Only sessionType 2 counts as a group; type 1 and any other value give false.
     */
    public boolean isGroup() {
        return sessionType == TYPE_GROUP;
    }

    public boolean isHide() {
        return isHide;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isOther() {
        return sessionType == TYPE_OTHER;
    }

    public boolean isTop() {
        return isTop;
    }

    public boolean optionBoth() {
        // True only when both bits are set: operateSession 3 gives true, while 1 or 2 give false.
        return optionTop() && optionDelete();
    }

    public boolean optionDelete() {
        // A bit test rather than an equality check, so 2 and 3 both allow deletion and 0 or 1 do
        // not.
        return (operateSession & OPTION_DELETE) != 0;
    }

    public boolean optionTop() {
        // Likewise, 1 and 3 allow pinning.
        return (operateSession & OPTION_TOP) != 0;
    }

    public void setChildSessionIds(List<String> childSessionIds) {
        this.childSessionIds = childSessionIds;
    }

    public void setDraftContent(String draftContent) {
        this.draftContent = draftContent;
    }

    public void setForbid(boolean forbid) {
        isForbid = forbid;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public void setLastMessageSeqNo(long lastMessageSeqNo) {
        this.lastMessageSeqNo = lastMessageSeqNo;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setLastMessageUserId(String lastMessageUserId) {
        this.lastMessageUserId = lastMessageUserId;
    }

    public void setLastMessageUserName(String lastMessageUserName) {
        this.lastMessageUserName = lastMessageUserName;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setOperateSession(int operateSession) {
        this.operateSession = operateSession;
    }

    public void setSessionAvatar(String sessionAvatar) {
        this.sessionAvatar = sessionAvatar;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    @Override
    public int compareTo(SessionInfo sessionInfo) {
        // Pinned sorts before unpinned whatever the times, so a pinned session with an older
        // message still comes first.
        if (isTop() && !sessionInfo.isTop()) {
            return -1;
        }
        if (!isTop() && sessionInfo.isTop()) {
            return 1;
        }
        // The arguments are swapped so larger times sort first: for two unpinned sessions with
        // times 200 and 100, the one with 200 comes first. Sessions with the same pinned state and
        // equal times compare as 0.
        return Long.compare(sessionInfo.getLastMessageTime(), getLastMessageTime());
    }

    @Override
    public long getDuration() {
        // Returns the same fixed -1 for every session, whatever its fields hold.
        return -1;
    }
}
