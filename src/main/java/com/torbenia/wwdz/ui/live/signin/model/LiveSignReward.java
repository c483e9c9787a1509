/*
 * Serializable model of one stage reward, filled through Gson: each field maps to the JSON key in
 * its SerializedName annotation, so renaming a Java field leaves the wire format unchanged. It
 * carries display text (title, name, description, price string, image URL), a stage reward id and
 * type, and a nested button with a label and a status, all as strings. Accessors pass values
 * straight through, with no checks or defaults, and a missing key leaves its field null.
 */
package com.torbenia.wwdz.ui.live.signin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveSignReward implements Serializable {

    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("priceStr")
    private String priceStr;
    /**
     * Stays null when the JSON has no "rewardButton" object, so read it null-safely.
     */
    @SerializedName("rewardButton")
    private RewardButtonDTO rewardButton;
    @SerializedName("rewardDesc")
    private String rewardDesc;
    @SerializedName("rewardName")
    private String rewardName;
    @SerializedName("stageRewardId")
    private String stageRewardId;
    @SerializedName("stageRewardType")
    private String stageRewardType;
    @SerializedName("title")
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public RewardButtonDTO getRewardButton() {
        return rewardButton;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getStageRewardId() {
        return stageRewardId;
    }

    public String getStageRewardType() {
        return stageRewardType;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public void setRewardButton(RewardButtonDTO rewardButton) {
        this.rewardButton = rewardButton;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setStageRewardId(String stageRewardId) {
        this.stageRewardId = stageRewardId;
    }

    public void setStageRewardType(String stageRewardType) {
        this.stageRewardType = stageRewardType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Button state; buttonStatus is kept as a raw string and is not parsed into any status type
     * here.
     */
    public static class RewardButtonDTO implements Serializable {
        @SerializedName("buttonDesc")
        private String buttonDesc;
        @SerializedName("buttonStatus")
        private String buttonStatus;

        public String getButtonDesc() {
            return buttonDesc;
        }

        public String getButtonStatus() {
            return buttonStatus;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        public void setButtonStatus(String buttonStatus) {
            this.buttonStatus = buttonStatus;
        }
    }
}
