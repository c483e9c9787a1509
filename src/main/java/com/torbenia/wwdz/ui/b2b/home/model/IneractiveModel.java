/*
 * Holds one item's interaction counts (new plays, plays, shares, likes and comments), all strings
 * returned unchanged and possibly null.
 */
package com.torbenia.wwdz.ui.b2b.home.model;

public class IneractiveModel {

    private String newPlayNum;

    /**
     * The counts are Strings, so they are shown as received and must be parsed before comparing or
     * adding.
     */
    private String playNum;

    private String shareNum;

    private String likesNum;

    private String commentNum;

    public String getCommentNum() {
        return commentNum;
    }

    public String getLikesNum() {
        return likesNum;
    }

    public String getNewPlayNum() {
        return newPlayNum;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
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
