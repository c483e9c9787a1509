/*
 * Plain mutable holder of four interaction counts, for comments, likes, plays and shares, all kept
 * as strings, so a value may be preformatted text rather than a number. Unlike
 * InteractiveInfoData, it is not Serializable and has no praise flag.
 */
package com.torbenia.wwdz.ui.home.model.stroll;

public class CommunityIneractiveModel {

    private String commentNum;
    private String likesNum;
    private String playNum;
    private String shareNum;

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
