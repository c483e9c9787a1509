/*
 * Models a store's evaluation summary: a link, a praise rate, an evaluation count and a list of
 * evaluation items, each item holding three UserVO references. Most String getters turn null or
 * empty into "" so views can bind them directly. getShopOrderEvaluationCount, the list getters and
 * the UserVO references return raw values that may be null. Every class here implements
 * Serializable, which Java serialization requires of each nested object reached from the outer
 * one.
 */
package com.torbenia.wwdz.ui.goods.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class StoreEvaluationVO implements Serializable {
    /**
     * jumpUrl : 点评
     * praiseRate : 好评率
     * shopOrderEvaluationCount : 评价数量
     * storeEvaluationItemList : 列表
     */

    private String jumpUrl;
    private String praiseRate;
    private String shopOrderEvaluationCount;
    private List<StoreEvaluationItemListVO> storeEvaluationItemList;

    public String getJumpUrl() {
        return TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl;
    }

    public String getPraiseRate() {
        return TextUtils.isEmpty(praiseRate) ? "" : praiseRate;
    }

    public String getShopOrderEvaluationCount() {
        // Unlike its neighbours, this getter has no empty-string fallback, so it returns null when
        // the count was never set.
        return shopOrderEvaluationCount;
    }

    public List<StoreEvaluationItemListVO> getStoreEvaluationItemList() {
        return storeEvaluationItemList;
    }

    public static class StoreEvaluationItemListVO implements Serializable {
        private String agentTraceInfo_;
        private UserVO certificationVO;
        private String orderScore;
        private UserVO simpleContentVO;
        private UserVO user;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public UserVO getCertificationVO() {
            return certificationVO;
        }

        public String getOrderScore() {
            // Falls back to "0" rather than "", so a missing score still reads as a number: null
            // or "" gives "0", while "4.5" is returned unchanged.
            return TextUtils.isEmpty(orderScore) ? "0" : orderScore;
        }

        public UserVO getSimpleContentVO() {
            return simpleContentVO;
        }

        public UserVO getUser() {
            return user;
        }

        /**
         * The only setter in these classes, so agentTraceInfo_ is the one field callers can change
         * after the object is built.
         */
        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }
    }

    public static class UserVO implements Serializable {
        /**
         * avatar : 头像
         * coverURL : 认证图片
         * description : 认证描述
         * icon : 认证icon图片
         * imageUrls : 图片
         * level : 级别
         * title : 认证title
         * uname : 用户名
         * unick : 用户昵称
         * userLevelName : 用户等级名称
         */

        private String avatar;
        private String coverURL;
        private String description;
        private String icon;
        private List<String> imageUrls;
        private String level;
        private String title;
        private String uname;
        private String unick;
        private String userLevelName;

        public String getAvatar() {
            return TextUtils.isEmpty(avatar) ? "" : avatar;
        }

        public String getCoverURL() {
            return TextUtils.isEmpty(coverURL) ? "" : coverURL;
        }

        public String getDescription() {
            return TextUtils.isEmpty(description) ? "" : description;
        }

        public String getIcon() {
            return TextUtils.isEmpty(icon) ? "" : icon;
        }

        public List<String> getImageUrls() {
            // Returns the stored list itself, not a copy, and it may be null; callers should check
            // before iterating.
            return imageUrls;
        }

        public String getLevel() {
            return TextUtils.isEmpty(level) ? "" : level;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public String getUname() {
            return TextUtils.isEmpty(uname) ? "" : uname;
        }

        public String getUnick() {
            return TextUtils.isEmpty(unick) ? "" : unick;
        }

        public String getUserLevelName() {
            return TextUtils.isEmpty(userLevelName) ? "" : userLevelName;
        }
    }
}
