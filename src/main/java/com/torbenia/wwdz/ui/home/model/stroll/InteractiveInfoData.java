/*
 * Serializable set of interaction counts for comments, likes, shares and plays, stored as strings,
 * plus a boolean isPraise flag that starts false.
 */
package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;

public class InteractiveInfoData implements Serializable {

    private String commentNum;
    private String likesNum;
    private String shareNum;
    private String playNum;
    private boolean isPraise;

    public String getCommentNum() {
        return commentNum;
    }

    public String getLikesNum() {
        return likesNum;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    /**
     * The flag's accessors are named isIsPraise and setIsPraise, which doubles the is prefix of
     * the field isPraise.
     */
    public boolean isIsPraise() {
        return isPraise;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setIsPraise(boolean praise) {
        isPraise = praise;
    }

    public void setLikesNum(String likesNum) {
        this.likesNum = likesNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }
}
