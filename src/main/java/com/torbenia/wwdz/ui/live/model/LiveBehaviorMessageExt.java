package com.torbenia.wwdz.ui.live.model;

/**
 * Extend of a fans interaction message (bizType 26): who acted and the text shown for it.
 */
public class LiveBehaviorMessageExt {
    private String userId;
    private String content;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
