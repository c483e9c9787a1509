/*
 * Holds one topic card for the home feed as fields with getters only. Most string getters turn
 * null or empty into "" so views can bind them without null checks. Two of the getters also append
 * display suffixes.
 */
package com.torbenia.wwdz.ui.b2b.home.model;

import android.text.TextUtils;

public class TopicCardVO {
    //话题Id
    private String topicId;
    //标题
    private String topicTitle;
    //跳转链接
    private String topicUrl;
    //跳转封面链接
    private String topicContentUrl;
    //正在进行活动标签
    private String activityTitle;
    //最新发文时间
    private String latestPublishTime;
    //浏览次数
    private String browseNum;
    //热议次数
    private String hotTalkNum;
    //展在哪个站位
    private int seat;

    private String agentTraceInfo_;

    private DisplayVO topicDisplayVO; //话题对应展示图

    public String getActivityTitle() {
        return TextUtils.isEmpty(activityTitle) ? "" : activityTitle;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getBrowseNum() {
        // Appends the view-count suffix, e.g. "120" becomes "120次浏览"; an empty value yields ""
        // with no suffix, and getHotTalkNum follows the same rule with "条热议".
        return TextUtils.isEmpty(browseNum) ? "" : browseNum+"次浏览";
    }

    public String getHotTalkNum() {
        return TextUtils.isEmpty(hotTalkNum) ? "" : hotTalkNum+"条热议";
    }

    public String getLatestPublishTime() {
        return TextUtils.isEmpty(latestPublishTime) ? "" : latestPublishTime;
    }

    public int getSeat() {
        return seat;
    }

    public String getTopicContentUrl() {
        return TextUtils.isEmpty(topicContentUrl) ? "" : topicContentUrl;
    }

    /**
     * Unlike the string getters, this one and getAgentTraceInfo_ return the raw field, which can
     * be null; getSeat returns 0 when no seat was set.
     */
    public DisplayVO getTopicDisplayVO() {
        return topicDisplayVO;
    }

    public String getTopicId() {
        return TextUtils.isEmpty(topicId) ? "" : topicId;
    }

    public String getTopicTitle() {
        return TextUtils.isEmpty(topicTitle) ? "" : topicTitle;
    }

    public String getTopicUrl() {
        return TextUtils.isEmpty(topicUrl) ? "" : topicUrl;
    }
}
