package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;

public class NewCommentHintModel implements Serializable {

    /**
     * 评论区自动跟进信息展示
     */
    private String autoFollowText;

    private String commentHit;

    /**
     * Both getters turn a null field into an empty string, so callers never get null from them.
     */
    public String getAutoFollowText() {
        return autoFollowText == null ? "" : autoFollowText;
    }

    public String getCommentHit() {
        return commentHit == null ? "" : commentHit;
    }

    public void setAutoFollowText(String autoFollowText) {
        this.autoFollowText = autoFollowText;
    }

    public void setCommentHit(String commentHit) {
        this.commentHit = commentHit;
    }
}
