/*
 * Holds the joined-topics module that DataListBean parses for card type 15. It carries a title, a
 * see-more jump url and a list of topics, each with a label icon, a title, an id and a link.
 * getFollowTopicList never returns null.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class FollowJoinedTopicDto implements Serializable {
    /**
     * 参与的话题列表
     */
    private List<FollowTopicListBean> followTopicList;
    /**
     * 查看更多的跳转链接
     */
    private String jumpUrl;
    /**
     * 标题
     */
    private String title;

    /**
     * A missing list becomes an immutable empty list, so callers can loop without a null check but
     * cannot add to the result.
     */
    public List<FollowTopicListBean> getFollowTopicList() {
        return followTopicList == null ? Collections.emptyList() : followTopicList;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null may be stored; the getter above still returns an empty list.
     */
    public void setFollowTopicList(List<FollowTopicListBean> followTopicList) {
        this.followTopicList = followTopicList;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One joined topic; its getters return each field as stored, so any of them may be null.
     */
    public static class FollowTopicListBean implements Serializable {
        /**
         * 角标图标链接
         */
        private String labelIcon;
        /**
         * 标题
         */
        private String title;
        /**
         * 话题id
         */
        private String topicId;
        /**
         * 跳转链接
         */
        private String topicUrl;


        public String getLabelIcon() {
            return labelIcon;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicUrl() {
            return topicUrl;
        }

        public void setLabelIcon(String labelIcon) {
            this.labelIcon = labelIcon;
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
}
