package com.torbenia.wwdz.ui.live.model.liveextend;

/**
 * Extend of a fans-intimacy upgrade message: the text shown in the chat list, the upgraded
 * user and the fans level reached (0 when absent). The upgrade dialog also shows its image,
 * title, subtitle and button text.
 */
public class FansIntimacyEx {
    private String content;
    private String targetUserId;
    private int targetFansLevel;
    private String imageUrl;
    private String title;
    private String subTitle;
    private String button;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public int getTargetFansLevel() {
        return targetFansLevel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getButton() {
        return button;
    }
}
