/*
 * Plain read-only holder for one sign-in day row: a style code, day, reward and fan-score texts, a
 * raw sign status and a raw make-up flag. The two status ints stay raw and are converted
 * elsewhere, for example by PatchSignStatus.parse, which treats anything but 1 as not reissuable,
 * so unknown values are not rejected here.
 */
package com.torbenia.wwdz.ui.live.signin.model;

public class SignDateInfo {
    /**
     * 日期样式，1-签到奖励样式
     */
    private int styleType;

    /**
     * 签到日期描述
     */
    private String dayDesc;

    /**
     * 签到奖励
     */
    private String rewardDesc;

    /**
     * 粉丝分奖励
     */
    private String fansScoreRewardDesc;

    /**
     * 签到状态
     */
    private int signStatus;

    /**
     * 补签标志 1-可进行补签，其他-不可补签
     */
    private int reissueFlag;

    public String getDayDesc() {
        return dayDesc;
    }

    public String getFansScoreRewardDesc() {
        return fansScoreRewardDesc;
    }

    public int getReissueFlag() {
        return reissueFlag;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public int getStyleType() {
        return styleType;
    }
}
