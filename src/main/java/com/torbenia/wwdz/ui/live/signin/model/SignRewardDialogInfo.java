/*
 * Describes the dialog shown after a sign-in reward is granted: button label, reward name,
 * description, image, value, and the ids of the redeem record and the milestone reward. Gson maps
 * each annotated field from the JSON key named in its @SerializedName. Implementing Serializable
 * lets the object be put into an Intent or Bundle.
 */
package com.torbenia.wwdz.ui.live.signin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignRewardDialogInfo implements Serializable {
    private String agentTraceInfo_;
    /** 按钮名称 */
    @SerializedName("buttonName")
    private String buttonName;
    /** 奖品描述 */
    @SerializedName("rewardDesc")
    private String rewardDesc;
    /** 图片 */
    @SerializedName("rewardImageUrl")
    private String rewardImageUrl;
    /** 奖品名称 */
    @SerializedName("rewardName")
    private String rewardName;
    /** 签到奖品领取id */
    @SerializedName("rewardRedeemRecordId")
    private String rewardRedeemRecordId;
    /** 奖品价值 */
    @SerializedName("rewardValue")
    private String rewardValue;
    /** 里程碑奖励id */
    @SerializedName("stageRewardId")
    private String stageRewardId;
    /** 奖品类型 */
    @SerializedName("stageRewardType")
    private int stageRewardType;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public String getRewardImageUrl() {
        return rewardImageUrl;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardRedeemRecordId() {
        return rewardRedeemRecordId;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public String getStageRewardId() {
        return stageRewardId;
    }

    /**
     * Unlike the other fields, stageRewardType has no setter. Once parsed it keeps the value from
     * the JSON, or 0 when the key is absent.
     */
    public int getStageRewardType() {
        return stageRewardType;
    }

    /**
     * This is the only setter for the unannotated field, so trace text can be attached after
     * parsing.
     */
    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public void setRewardImageUrl(String rewardImageUrl) {
        this.rewardImageUrl = rewardImageUrl;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardRedeemRecordId(String rewardRedeemRecordId) {
        this.rewardRedeemRecordId = rewardRedeemRecordId;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public void setStageRewardId(String stageRewardId) {
        this.stageRewardId = stageRewardId;
    }
}
