package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * A forum/topic entry offered when publishing an appraisal.
 */
public class AppraisalForum implements Serializable {
    private String jumpUrl;
    private List<String> appraisalVideoVOS;
    private String forumTitle;
    private String partNum;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<String> getAppraisalVideoVOS() {
        return appraisalVideoVOS;
    }

    public String getForumTitle() {
        return forumTitle;
    }

    public String getPartNum() {
        return partNum;
    }

    public static class AppraisalVideo implements Serializable {
    }
}
