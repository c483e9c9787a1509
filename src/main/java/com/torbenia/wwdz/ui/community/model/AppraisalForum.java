package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * A forum/topic entry offered when publishing an appraisal.
 */
public class AppraisalForum implements Serializable {
    private String jumpUrl;
    private List<AppraisalVideo> appraisalVideoVOS;
    private String forumTitle;
    private String partNum;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<AppraisalVideo> getAppraisalVideoVOS() {
        return appraisalVideoVOS;
    }

    public String getForumTitle() {
        return forumTitle;
    }

    public String getPartNum() {
        return partNum;
    }

    /**
     * One video post of the forum: its title, cover, reply count and the poster's avatar.
     */
    public static class AppraisalVideo implements Serializable {
        private String videoTitle;
        private String imageUrl;
        private int commentNum;
        private String userAvatar;

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }
}
