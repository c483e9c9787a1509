/*
 * Describes a ranking screen: a list of ranked rooms, a list of categories, a separate myScoreInfo
 * entry, and the text, image, share and button settings shown around them. The nested Rank type is
 * used both for each row of rankList and for myScoreInfo, and the nested Category type fills
 * categoryList. Most accessors pass values straight through. Only getCategoryList and
 * Category.getCategoryId replace a missing value with an empty one, so the other getters may
 * return null.
 */
package com.torbenia.wwdz.ui.live.model;

import android.text.TextUtils;

import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.util.ArrayList;
import java.util.List;

public class RankData {

    private boolean anchorHelperFlag;
    private String activityCode;
    private String buttonRoute;
    private int buttonType;
    private List<Category> categoryList;
    private String notOnRankReason;
    private String notOnRankReasonTitle;
    private String rankDesc;
    private List<Rank> rankList;
    private String rankRule;
    private String rankTopImg;
    private String shareButtonStr;
    /**
     * Uses the same Rank type as the rows of rankList, so any field added to Rank exists in both
     * places.
     */
    private Rank myScoreInfo;
    /**
     * Because the field name starts with "is", its accessors are isFirstRequest and
     * setFirstRequest, following the usual bean naming for booleans.
     */
    private boolean isFirstRequest;

    public String getActivityCode() {
        return activityCode;
    }

    public String getButtonRoute() {
        return buttonRoute;
    }

    public int getButtonType() {
        return buttonType;
    }

    /**
     * When the field is null, this builds a new empty ArrayList on every call without storing it,
     * so anything a caller adds to that list is lost; use setCategoryList to attach a list. When
     * the field is set, the stored list itself is returned, not a copy.
     */
    public List<Category> getCategoryList() {
        return categoryList == null ? new ArrayList<>() : categoryList;
    }

    public Rank getMyScoreInfo() {
        return myScoreInfo;
    }

    public String getNotOnRankReason() {
        return notOnRankReason;
    }

    public String getNotOnRankReasonTitle() {
        return notOnRankReasonTitle;
    }

    public String getRankDesc() {
        return rankDesc;
    }

    /**
     * Unlike getCategoryList, this returns null when no list was set, so callers must check before
     * iterating.
     */
    public List<Rank> getRankList() {
        return rankList;
    }

    public String getRankRule() {
        return rankRule;
    }

    public String getRankTopImg() {
        return rankTopImg;
    }

    public String getShareButtonStr() {
        return shareButtonStr;
    }

    public boolean isAnchorHelperFlag() {
        return anchorHelperFlag;
    }

    public boolean isFirstRequest() {
        return isFirstRequest;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setAnchorHelperFlag(boolean anchorHelperFlag) {
        this.anchorHelperFlag = anchorHelperFlag;
    }

    public void setButtonRoute(String buttonRoute) {
        this.buttonRoute = buttonRoute;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public void setFirstRequest(boolean firstRequest) {
        isFirstRequest = firstRequest;
    }

    public void setMyScoreInfo(Rank myScoreInfo) {
        this.myScoreInfo = myScoreInfo;
    }

    public void setNotOnRankReason(String notOnRankReason) {
        this.notOnRankReason = notOnRankReason;
    }

    public void setNotOnRankReasonTitle(String notOnRankReasonTitle) {
        this.notOnRankReasonTitle = notOnRankReasonTitle;
    }

    public void setRankDesc(String rankDesc) {
        this.rankDesc = rankDesc;
    }

    public void setRankList(List<Rank> rankList) {
        this.rankList = rankList;
    }

    public void setRankRule(String rankRule) {
        this.rankRule = rankRule;
    }

    public void setRankTopImg(String rankTopImg) {
        this.rankTopImg = rankTopImg;
    }

    public void setShareButtonStr(String shareButtonStr) {
        this.shareButtonStr = shareButtonStr;
    }

    public static class Category {

        private String categoryId;
        private String categoryName;
        private int type;

        public String getCategoryId() {
            // Maps both null and "" to "", so callers can compare or concatenate the id without a
            // null check. It also means an unset id cannot be told apart from an empty one.
            return TextUtils.isEmpty(categoryId) ? "" : categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getType() {
            return type;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One ranked room entry. Int values such as ranking and nextHourHeat sit beside strings such
     * as score, gapScore and nextHourHeatStr. No getter supplies a default, so string fields may
     * come back null and int fields 0 when the data lacks them.
     */
    public static class Rank {
        private String agentTraceInfo_;

        private int cptFlag;
        private String cptRoomTips;
        private String gapScore;
        private String jumpUrl;
        private String liveTheme;
        private int liveingFlag;
        private int nextHourHeat;
        private String nextHourHeatStr;
        private String rankImg;
        private int ranking;
        private String roomId;
        private String roomName;
        /**
         * Typed with the model nested in the shared tag view class, which ties this data class to
         * that view code. The tag's own fields are defined there.
         */
        private WwdzCommonTagView.CommonTagModel roomTag;
        private String roomTagDesc;
        private String roomTagDescColor;
        private String score;
        private String shopImg;

        private String userId;
        public int getCptFlag() {
            return cptFlag;
        }

        public String getCptRoomTips() {
            return cptRoomTips;
        }

        public String getGapScore() {
            return gapScore;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getLiveTheme() {
            return liveTheme;
        }

        public int getLiveingFlag() {
            return liveingFlag;
        }

        public int getNextHourHeat() {
            return nextHourHeat;
        }

        public String getNextHourHeatStr() {
            return nextHourHeatStr;
        }

        public String getRankImg() {
            return rankImg;
        }

        public int getRanking() {
            return ranking;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public WwdzCommonTagView.CommonTagModel getRoomTag() {
            return roomTag;
        }

        public String getRoomTagDesc() {
            return roomTagDesc;
        }

        public String getRoomTagDescColor() {
            return roomTagDescColor;
        }

        public String getScore() {
            return score;
        }

        public String getShopImg() {
            return shopImg;
        }

        public String getUserId() {
            return userId;
        }

        public void setCptFlag(int cptFlag) {
            this.cptFlag = cptFlag;
        }

        public void setCptRoomTips(String cptRoomTips) {
            this.cptRoomTips = cptRoomTips;
        }

        public void setGapScore(String gapScore) {
            this.gapScore = gapScore;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setLiveTheme(String liveTheme) {
            this.liveTheme = liveTheme;
        }

        public void setLiveingFlag(int liveingFlag) {
            this.liveingFlag = liveingFlag;
        }

        public void setNextHourHeat(int nextHourHeat) {
            this.nextHourHeat = nextHourHeat;
        }

        public void setNextHourHeatStr(String nextHourHeatStr) {
            this.nextHourHeatStr = nextHourHeatStr;
        }

        public void setRankImg(String rankImg) {
            this.rankImg = rankImg;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomTag(WwdzCommonTagView.CommonTagModel roomTag) {
            this.roomTag = roomTag;
        }

        public void setRoomTagDesc(String roomTagDesc) {
            this.roomTagDesc = roomTagDesc;
        }

        public void setRoomTagDescColor(String roomTagDescColor) {
            this.roomTagDescColor = roomTagDescColor;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setShopImg(String shopImg) {
            this.shopImg = shopImg;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
