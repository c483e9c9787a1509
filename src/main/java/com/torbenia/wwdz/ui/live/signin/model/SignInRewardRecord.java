/*
 * Carries one claimed sign-in reward for the record list. Its shared fields are title, claim date
 * and stage text. Its goods fields are name, image and market price, and its coupon fields are
 * discount, quota and validity. With no setters and no constructor arguments, its private fields
 * are set only by reflection.
 */
package com.torbenia.wwdz.ui.live.signin.model;

public class SignInRewardRecord {
    private String couponDiscount;
    private String couponQuotaDesc;
    private String couponValidityDesc;
    private String redeemDateStr;
    private String rewardImageUrl;
    private String rewardMarketPrice;
    private String rewardName;
    private String signStageDesc;
    private int stageRewardType;
    private String title;

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getCouponQuotaDesc() {
        return couponQuotaDesc;
    }

    public String getCouponValidityDesc() {
        return couponValidityDesc;
    }

    public String getRedeemDateStr() {
        return redeemDateStr;
    }

    public String getRewardImageUrl() {
        return rewardImageUrl;
    }

    public String getRewardMarketPrice() {
        return rewardMarketPrice;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getSignStageDesc() {
        return signStageDesc;
    }

    /**
     * SignRecordAdapter reads this to pick a row: 1 shows the goods layout and 2 the coupon
     * layout.
     */
    public int getStageRewardType() {
        return stageRewardType;
    }

    public String getTitle() {
        return title;
    }
}
