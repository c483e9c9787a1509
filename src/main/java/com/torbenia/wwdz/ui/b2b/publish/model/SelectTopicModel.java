/*
 * Holds one topic, as returned by the topic list call or by topic creation, and every field has a
 * setter. The title, id, description and browse count getters fall back to "" when null or empty.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

import android.text.TextUtils;

public class SelectTopicModel {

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

    /**
     * browseNum
     */
    private String browseNum;

    /**
     * description
     */
    private String description;

    /**
     * 是否可以更新话题
     */
    private boolean canUpdate = true;

    /**
     * 是否为创建 话题
     */
    private boolean isCreateTopic;

    public String getBrowseNum() {
        return TextUtils.isEmpty(browseNum) ? "" : browseNum;
    }

    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getTopicId() {
        return TextUtils.isEmpty(topicId) ? "" : topicId;
    }

    /**
     * May return null, unlike the other String getters here.
     */
    public String getTopicUrl() {
        return topicUrl;
    }

    /**
     * Starts true from the field initializer and stays true until setCanUpdate(false).
     */
    public boolean isCanUpdate() {
        return canUpdate;
    }

    /**
     * Defaults to false, since the primitive field has no initializer.
     */
    public boolean isCreateTopic() {
        return isCreateTopic;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public void setCreateTopic(boolean createTopic) {
        isCreateTopic = createTopic;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }
}
