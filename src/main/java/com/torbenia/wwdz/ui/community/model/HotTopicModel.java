package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * A community topic (hot topic list, topic page header and post labels).
 */
public class HotTopicModel implements Serializable {
    private String topicId;
    private String title;
    private String bgImage;
    private String postNum;
    private String topicUrl;
    private String shareImage;
    private String browseNum;
    private String labelIcon;

    public String getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getPostNum() {
        return postNum;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public String getLabelIcon() {
        return labelIcon;
    }
}
