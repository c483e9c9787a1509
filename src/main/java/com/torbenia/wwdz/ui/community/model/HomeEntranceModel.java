package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * Community home entrance configuration.
 */
public class HomeEntranceModel implements Serializable {
    private int apprialNum;
    private AppraisalForum appraisalForumVO;
    private String title;
    private String copyWriting;
    private String bgImage;
    private String upImage;
    private String unImage;

    public int getApprialNum() {
        return apprialNum;
    }

    public AppraisalForum getAppraisalForumVO() {
        return appraisalForumVO;
    }

    public String getTitle() {
        return title;
    }

    public String getCopyWriting() {
        return copyWriting;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getUpImage() {
        return upImage;
    }

    public String getUnImage() {
        return unImage;
    }
}
