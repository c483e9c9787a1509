/*
 * Models a viewer's fan panel for one live room: level and score progress, a rule page link, and
 * three lists of fan coupons, rights by level and score tasks. Each list getter turns a null field
 * into an empty list, so callers can iterate without null checks. FansCouponBean is the only part
 * with behaviour: its int status decides whether it can be claimed and which button label it
 * shows, and receive() changes that status in place so the next redraw shows it as claimed. The
 * task and rights beans are plain holders.
 */
package com.torbenia.wwdz.ui.live.fans.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class LiveFansInfoModel {

    private List<FansCouponBean> fansCoupon;
    /**
     * 当前等级
     */
    private int currentLevel;
    /**
     * 当前粉丝等级分数
     */
    private int fansScore;
    /**
     * 满分历史总分分数
     */
    private int fullMarks;
    /**
     * 下一等级
     */
    private int nextLevel;
    /**
     * 规则H5页面跳转连接
     */
    private String ruleH5Url;
    /**
     * Kept as whatever list was set or parsed; null stays null here and is only replaced with an
     * empty list on read.
     */
    private List<RightsListBean> rightsList;
    private List<TaskListBean> taskList;

    public int getCurrentLevel() {
        return currentLevel;
    }

    /**
     * 粉丝券信息
     * @return 信息
     */
    public List<FansCouponBean> getFansCoupon() {
        // Collections.emptyList() is immutable, so a caller that adds to the result throws
        // UnsupportedOperationException when the field is null, but it changes the stored list in
        // place when the field is non-null.
        return Optional.ofNullable(fansCoupon).orElse(Collections.emptyList());
    }

    public int getFansScore() {
        return fansScore;
    }

    public int getFullMarks() {
        return fullMarks;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public List<RightsListBean> getRightsList() {
        // Same null-to-empty rule as getFansCoupon: an absent rights list reads as an immutable
        // empty list.
        return Optional.ofNullable(rightsList).orElse(Collections.emptyList());
    }

    public String getRuleH5Url() {
        return ruleH5Url;
    }

    public List<TaskListBean> getTaskList() {
        // Same null-to-empty rule, so a panel with no tasks shows an empty list rather than
        // failing.
        return Optional.ofNullable(taskList).orElse(Collections.emptyList());
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setFansScore(int fansScore) {
        this.fansScore = fansScore;
    }

    public void setFullMarks(int fullMarks) {
        this.fullMarks = fullMarks;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setRightsList(List<RightsListBean> rightsList) {
        this.rightsList = rightsList;
    }

    public void setRuleH5Url(String ruleH5Url) {
        this.ruleH5Url = ruleH5Url;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * 粉丝券详情
     */
    public static final class FansCouponBean {
        /**
         * 使用条件说明提示
         */
        @SerializedName("condition")
        private String condition;
        /**
         * 优惠券状态
         */
        @SerializedName("couponStatus")
        private int couponStatus;
        /**
         * 折扣
         */
        @SerializedName("discount")
        private String discount;
        /**
         * 优惠券加密ID
         */
        @SerializedName("encryptionCouponId")
        private String encryptionCouponId;
        /**
         * 图标
         */
        @SerializedName("icon")
        private String icon;
        /**
         * 优惠券使用信息
         */
        @SerializedName("info")
        private String info;

        /**
         * 1 待领取
         * @return 是否可以领取
         */
        public boolean canReceive() {
            // Only status 1 can be claimed; 3 (already claimed) and every other value, including
            // the default 0, return false.
            return couponStatus == 1;
        }

        /**
         * 优惠券按钮状态文本
         * 1：领取
         * 3：已领取
         * 其他：已领完
         *
         * @return 优惠券按钮状态文本
         */
        public String getButtonStatusText() {
            // Maps the same status as canReceive: 1 gives the claim label, 3 the claimed label,
            // and anything else, for example 2 or 0, falls to the sold-out label.
            switch (couponStatus) {
                case 1:
                    return "领取";
                case 3:
                    return "已领取";
                default:
                    return "已领完";
            }
        }

        public String getCondition() {
            return condition;
        }

        public String getDiscount() {
            return discount;
        }

        public String getEncryptionCouponId() {
            return encryptionCouponId;
        }

        public String getIcon() {
            return icon;
        }

        public String getInfo() {
            return info;
        }

        /**
         * 标记为已领取
         */
        public void receive() {
            // Sets status 3 without checking the old value, so after this canReceive() is false
            // and getButtonStatusText() gives the claimed label; a coupon at status 0 would also
            // be turned into claimed.
            couponStatus = 3;
        }
    }

    /**
     * Plain task row. The TASK_TYPE constants list the values 1 to 8 that bizType may hold, but
     * nothing in this class checks bizType against them, and taskStatus has no named values here.
     */
    public static class TaskListBean {
        /**
         * 关注主播任务Type
         */
        public final static int TASK_TYPE_FOLLOW = 1;
        /**
         * 评论任务Type
         */
        public final static int TASK_TYPE_CHAT = 2;
        /**
         * 转发任务Type
         */
        public final static int TASK_TYPE_SHARE = 3;
        /**
         * 拍卖任务Type
         */
        public final static int TASK_TYPE_AUCTION = 4;
        /**
         * 拍卖赠品领取任务Type
         */
        public final static int TASK_TYPE_RECEIVE_GOODS = 5;
        /**
         * 签到任务Type
         */
        public final static int TASK_TYPE_SIGN = 6;
        /**
         * 看满20分钟任务Type
         */
        public final static int TASK_TYPE_PLAY_20 = 7;
        /**
         * 看满40分钟任务Type
         */
        public final static int TASK_TYPE_PLAY_40 = 8;

        /**
         *
         * 1|关注主播
         * 2|评论
         * 3|转发
         * 4|拍卖
         * 5|领取拍卖赠品
         * 6|签到任务
         * 7|观看 20 分钟
         * 8|观看 40 分钟
         */
        private int bizType;
        /**
         * 动作描述
         */
        private String actionDesc;
        /**
         * 任务完成后动作描述
         */
        private String doneActionDesc;
        /**
         * 获得分数描述
         */
        private String gainScoreDesc;
        /**
         * 热点标志图片
         */
        private String hotFlagImg;
        /**
         * 跳转链接
         */
        private String jumpUrl;
        /**
         * 任务图标
         */
        private String taskImg;
        /**
         * 任务名称
         */
        private String taskName;
        /**
         * 任务状态
         */
        private int taskStatus;
        /**
         * 任务累计上限描述
         */
        private String taskUpperLimitDesc;

        public String getActionDesc() {
            return actionDesc;
        }

        public int getBizType() {
            return bizType;
        }

        public String getDoneActionDesc() {
            return doneActionDesc;
        }

        public String getGainScoreDesc() {
            return gainScoreDesc;
        }

        public String getHotFlagImg() {
            return hotFlagImg;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTaskImg() {
            return taskImg;
        }

        public String getTaskName() {
            return taskName;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public String getTaskUpperLimitDesc() {
            return taskUpperLimitDesc;
        }

        public void setActionDesc(String actionDesc) {
            this.actionDesc = actionDesc;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setDoneActionDesc(String doneActionDesc) {
            this.doneActionDesc = doneActionDesc;
        }

        public void setGainScoreDesc(String gainScoreDesc) {
            this.gainScoreDesc = gainScoreDesc;
        }

        public void setHotFlagImg(String hotFlagImg) {
            this.hotFlagImg = hotFlagImg;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTaskImg(String taskImg) {
            this.taskImg = taskImg;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setTaskUpperLimitDesc(String taskUpperLimitDesc) {
            this.taskUpperLimitDesc = taskUpperLimitDesc;
        }
    }

    /**
     * 权益开启配置
     */
    public static class RightsListBean {
        /**
         * 对应开启权益粉丝等级
         */
        private int openLevel;
        /**
         * 权益详细描述
         */
        private String rightsDesc;
        /**
         * 权益图标
         */
        private String rightsImg;
        /**
         * 权益配置状态
         */
        private String rightsSwitch;

        public int getOpenLevel() {
            return openLevel;
        }

        public String getRightsDesc() {
            return rightsDesc;
        }

        public String getRightsImg() {
            return rightsImg;
        }

        public String getRightsSwitch() {
            return rightsSwitch;
        }

        public void setOpenLevel(int openLevel) {
            this.openLevel = openLevel;
        }

        public void setRightsDesc(String rightsDesc) {
            this.rightsDesc = rightsDesc;
        }

        public void setRightsImg(String rightsImg) {
            this.rightsImg = rightsImg;
        }

        public void setRightsSwitch(String rightsSwitch) {
            this.rightsSwitch = rightsSwitch;
        }
    }
}
