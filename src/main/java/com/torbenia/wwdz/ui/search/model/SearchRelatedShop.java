/*
 * Holds the shop shown beside search results: counts kept as strings, follow state, link, ids and
 * a nested avatar bean. Lombok adds accessors for every field, and the explicit getters written
 * here take the place of the ones it would add.
 */
package com.torbenia.wwdz.ui.search.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 搜索模块-关联店铺
 * 搜索关联店铺，用户搜索结果页，显示关联店铺
 */

@Getter
@Setter
public class SearchRelatedShop {
    /**
     * 活跃粉丝
     */
    private String activityFans;
    private String agentTraceInfo_;
    /**
     * 店铺头像
     */
    private AvatarInfoBean avatarInfo;
    /**
     * 是否已关注
     */
    private boolean follow;
    /**
     * 商品数量
     */
    private String itemCount;
    /**
     * 店铺详情页
     */
    private String jumpUrl;
    /**
     * 店铺的名称
     */
    private String name;
    /**
     * 帖子数量
     */
    private String postCount;
    /**
     * 直播间 id
     */
    private String roomId;
    /**
     * 店铺的id
     */
    private String shopId;
    /**
     * 店铺的描述
     */
    private String signature;
    /**
     * 用户的id
     */
    private String userId;

    public String getActivityFans() {
        return activityFans;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public AvatarInfoBean getAvatarInfo() {
        return avatarInfo;
    }

    /**
     * Lombok names a boolean getter isFollow, so this matches the name it would otherwise produce.
     */
    public boolean isFollow() {
        return follow;
    }

    public String getItemCount() {
        return itemCount;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getName() {
        return name;
    }

    public String getPostCount() {
        return postCount;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserId() {
        return userId;
    }

    @Getter
    @Setter
    public static class AvatarInfoBean {
        /**
         * 店铺头像
         */
        private String avatar;
        /**
         * 直播-圆环
         */
        private String icon;
        /**
         * 直播标记
         */
        private int liveingFlag;

        /**
         * Returns an empty string for a missing avatar or icon, so callers receive a non-null
         * string; Lombok adds no getters for these two because they already exist.
         */
        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public int getLiveingFlag() {
            return liveingFlag;
        }
    }
}
