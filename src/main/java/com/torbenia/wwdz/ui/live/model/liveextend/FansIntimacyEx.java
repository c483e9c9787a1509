package com.torbenia.wwdz.ui.live.model.liveextend;

/**
 * Extend of a fans-intimacy upgrade message: the text shown in the chat list, the upgraded
 * user and the fans level reached (0 when absent).
 */
public class FansIntimacyEx {
    private String content;
    private String targetUserId;
    private int targetFansLevel;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public int getTargetFansLevel() {
        return targetFansLevel;
    }

    public void setTargetFansLevel(int targetFansLevel) {
        this.targetFansLevel = targetFansLevel;
    }
}
