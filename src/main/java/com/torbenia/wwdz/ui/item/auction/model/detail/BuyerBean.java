/*
 * Holds buyer-side settings for an auction item detail as a serializable bean: follow-prompt
 * timing and fatigue, an active-reply block, jump links, and flags about how the viewer relates to
 * the item. Values go in through the setters and come back through the getters. Only the two
 * float-time getters and isCollectShopFlag change what is stored; every other getter returns its
 * field as set. The nested ActiveReplyBean carries its own answer texts and float time, and uses
 * the same default rule for the time.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization. The nested
 * ActiveReplyBean must stay Serializable too, since a non-null activeReply field is written along
 * with this bean.
 */
public class BuyerBean implements Serializable {

    private int followFatigueDegree;
    private int followFloatTime;
    /**
     * May be null when never set. getActiveReply returns it as is, so callers must check it before
     * reading its answers or times.
     */
    private ActiveReplyBean activeReply;
    private String followFloatContent;
    private String jumpUrl;
    private boolean player;
    private boolean myItem;
    private int reportBtn;
    private boolean faved;
    private boolean collectionLead;
    private String h5Link;
    /**
     * Kept as an int. getCollectShopFlag returns the raw number, while isCollectShopFlag reads any
     * non-zero value as true.
     */
    private int collectShopFlag;

    public int getFollowFatigueDegree() {
        return followFatigueDegree;
    }

    /**
     * A stored 0, which is also the default of an unset int field, counts as missing and becomes
     * 8, so this getter never returns 0. Any other value passes through unchanged, negatives
     * included. For example, 5 gives 5 and 0 gives 8.
     */
    public int getFollowFloatTime() {
        return followFloatTime == 0 ? 8 : followFloatTime;
    }

    public ActiveReplyBean getActiveReply() {
        return activeReply;
    }

    public String getFollowFloatContent() {
        return followFloatContent;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isPlayer() {
        return player;
    }

    public boolean isMyItem() {
        return myItem;
    }

    public int getReportBtn() {
        return reportBtn;
    }

    public boolean isFaved() {
        return faved;
    }

    public boolean isCollectionLead() {
        return collectionLead;
    }

    public String getH5Link() {
        return h5Link;
    }

    public int getCollectShopFlag() {
        return collectShopFlag;
    }

    /**
     * Boolean view of collectShopFlag: 0 gives false, and any other value, such as 1 or -1, gives
     * true.
     */
    public boolean isCollectShopFlag() {
        return collectShopFlag != 0;
    }

    public void setFollowFatigueDegree(int followFatigueDegree) {
        this.followFatigueDegree = followFatigueDegree;
    }

    /**
     * Storing 0 here does not clear the time, because getFollowFloatTime turns it back into 8.
     */
    public void setFollowFloatTime(int followFloatTime) {
        this.followFloatTime = followFloatTime;
    }

    public void setActiveReply(ActiveReplyBean activeReply) {
        this.activeReply = activeReply;
    }

    public void setFollowFloatContent(String followFloatContent) {
        this.followFloatContent = followFloatContent;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPlayer(boolean player) {
        this.player = player;
    }

    public void setMyItem(boolean myItem) {
        this.myItem = myItem;
    }

    public void setReportBtn(int reportBtn) {
        this.reportBtn = reportBtn;
    }

    public void setFaved(boolean faved) {
        this.faved = faved;
    }

    public void setCollectionLead(boolean collectionLead) {
        this.collectionLead = collectionLead;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public void setCollectShopFlag(int collectShopFlag) {
        this.collectShopFlag = collectShopFlag;
    }

    /**
     * Static, so it can be built and serialized without an enclosing BuyerBean instance.
     * Serializable, because BuyerBean holds one in a field.
     */
    public static class ActiveReplyBean implements Serializable {

        private String defaultAnswer;
        private String itemAnswer;
        private int floatTime;
        private int fatigueDegree;

        public String getDefaultAnswer() {
            return defaultAnswer;
        }

        public String getItemAnswer() {
            return itemAnswer;
        }

        /**
         * Same rule as getFollowFloatTime: 0, the unset default, maps to 8, and other values, such
         * as 3, are returned unchanged.
         */
        public int getFloatTime() {
            return floatTime == 0 ? 8 : floatTime;
        }

        public int getFatigueDegree() {
            return fatigueDegree;
        }

        public void setDefaultAnswer(String defaultAnswer) {
            this.defaultAnswer = defaultAnswer;
        }


        public void setItemAnswer(String itemAnswer) {
            this.itemAnswer = itemAnswer;
        }

        public void setFloatTime(int floatTime) {
            this.floatTime = floatTime;
        }

        public void setFatigueDegree(int fatigueDegree) {
            this.fatigueDegree = fatigueDegree;
        }
    }

}
