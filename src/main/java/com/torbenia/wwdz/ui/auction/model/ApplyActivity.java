package com.torbenia.wwdz.ui.auction.model;

import java.io.Serializable;

/**
 * An activity (and session) a goods item applies to, or applied to last. It is passed between
 * pages as a Serializable extra ("upload_goods_apply_activity") and read from the server
 * (PromotionService.session, ShopGoodsDateModel.lastAppliedSession).
 * activityId 0 means "not taking part". sessionType 0 is a timed session (startTime/endTime in
 * seconds), 1 a long-term activity. Prices and commission values are kept as the strings the
 * server sends.
 */
public class ApplyActivity implements Serializable {
    public long activityId;
    public String activityName;
    public String name;
    public int sessionType;
    public String sessionId;
    public long startTime;
    public long endTime;
    public long activityPriceStart;
    public long activityPriceLast;
    public int type;
    public boolean isFinishActivity;
    public boolean isEdit;
    public boolean selectStatus;
    private String activityPrice;
    private String activityCommissionRate;
    private String activityCommissionMoney;

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    /**
     * The promotion pages hold the id as text; a missing or non-numeric id counts as 0.
     */
    public void setActivityId(String activityId) {
        long id = 0;
        try {
            if (activityId != null) {
                id = Long.parseLong(activityId.trim());
            }
        } catch (NumberFormatException e) {
            id = 0;
        }
        this.activityId = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setActivityPriceStart(long activityPriceStart) {
        this.activityPriceStart = activityPriceStart;
    }

    public void setActivityPriceLast(long activityPriceLast) {
        this.activityPriceLast = activityPriceLast;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFinishActivity() {
        return isFinishActivity;
    }

    public void setFinishActivity(boolean finishActivity) {
        isFinishActivity = finishActivity;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getActivityCommissionRate() {
        return activityCommissionRate;
    }

    public void setActivityCommissionRate(String activityCommissionRate) {
        this.activityCommissionRate = activityCommissionRate;
    }

    public String getActivityCommissionMoney() {
        return activityCommissionMoney;
    }

    public void setActivityCommissionMoney(String activityCommissionMoney) {
        this.activityCommissionMoney = activityCommissionMoney;
    }
}
