/*
 * Holds the sign-in state for the live sign-in feature: auto and current sign status codes,
 * per-date sign entries, countdown and cycle-end texts, reward copy and rule text, milestone
 * rewards, and the reissue and reward dialog payloads. Fields are read through getters. Only
 * signNeedTime and signRewardDialog have setters, so every other private field can be filled only
 * by reflection, such as by a JSON parser.
 */
package com.torbenia.wwdz.ui.live.signin.model;

import java.util.List;

public class SignDetail {
    /** 自动签到状态 */
    private int autoSignStatus;
    /** 签到倒计时 */
    private String signCountdownPrompt;
    /** 当前签到状态 */
    private int signCurrentStatus;
    /** 签到周期结束文案 */
    private String signCycleEndDesc;
    /** 用户签到状态数组 */
    private List<SignDateInfo> signDateList;
    /** 签到需要的时间 */
    private long signNeedTime;
    /** 签到次数 */
    private int signNum;
    /** 领取奖励描述 */
    private List<String> signReceiveDescList;
    /** 补签弹框信息 */
    private PatchSignDialogInfo signReissueDialog;
    /** 签到奖励安利语 */
    private String signRewardDesc;
    /** 签完领取奖励弹框信息 */
    private SignRewardDialogInfo signRewardDialog;
    /** 签到奖励标题 */
    private String signRewardTitle;
    /** 签到规则 */
    private String signRule;
    /** 签到里程碑奖励 */
    private List<LiveSignReward> signStageRewardList;

    public int getAutoSignStatus() {
        return autoSignStatus;
    }

    public String getSignCountdownPrompt() {
        return signCountdownPrompt;
    }

    public int getSignCurrentStatus() {
        return signCurrentStatus;
    }

    public String getSignCycleEndDesc() {
        return signCycleEndDesc;
    }

    public List<SignDateInfo> getSignDateList() {
        return signDateList;
    }

    public long getSignNeedTime() {
        return signNeedTime;
    }

    public int getSignNum() {
        return signNum;
    }

    public List<String> getSignReceiveDescList() {
        return signReceiveDescList;
    }

    public PatchSignDialogInfo getSignReissueDialog() {
        return signReissueDialog;
    }

    public String getSignRewardDesc() {
        return signRewardDesc;
    }

    public SignRewardDialogInfo getSignRewardDialog() {
        return signRewardDialog;
    }

    public String getSignRewardTitle() {
        return signRewardTitle;
    }

    public String getSignRule() {
        return signRule;
    }

    public List<LiveSignReward> getSignStageRewardList() {
        return signStageRewardList;
    }

    /**
     * Lets callers overwrite the sign time after parsing. No check is made on the value, so zero
     * or negative values are stored as given.
     */
    public void setSignNeedTime(long signNeedTime) {
        this.signNeedTime = signNeedTime;
    }

    /**
     * Replaces the reward dialog payload. Passing null clears it, and getSignRewardDialog then
     * returns null.
     */
    public void setSignRewardDialog(SignRewardDialogInfo signRewardDialog) {
        this.signRewardDialog = signRewardDialog;
    }
}
