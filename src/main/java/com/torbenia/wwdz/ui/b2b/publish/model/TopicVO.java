/*
 * Read-only topic reference; only getTitle maps null or empty to "", while getTopicId and
 * getTopicUrl may return null.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

import android.text.TextUtils;

public class TopicVO {

    /**
     * id
     */
    private String topicId;

    /**
     * title
     */
    private String title;

    /**
     * url
     */
    private String topicUrl;

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicUrl() {
        return topicUrl;
    }
}
