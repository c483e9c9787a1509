package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * Interaction state of a community post for the current user (like, collect, follow).
 */
public class CommunityIneractiveModel implements Serializable {
    private String likesNum;
    private String commentNum;
    private String shareNum;
    private String playNum;

    public String getLikesNum() {
        return likesNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public String getPlayNum() {
        return playNum;
    }
}
