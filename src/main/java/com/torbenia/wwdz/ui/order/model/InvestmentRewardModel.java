/*
 * Carries the texts and images for showing a reward: the amount as a display string and as a
 * value, a rate, several copy texts, a send note and two background images. It moves between
 * Android components as a Parcel, and three code paths touch all nine fields in the same order:
 * writeToParcel, the Parcel constructor and readFromParcel. Any field added or reordered must
 * change in all three, or later strings land in the wrong fields. All values are strings, so no
 * number formatting or parsing happens here.
 */
package com.torbenia.wwdz.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InvestmentRewardModel implements Parcelable {
    private String rewardAmountStr; // 奖金
    private String rewardAmount; // 奖金金额
    private String rate;
    private String rewardCopywriting;
    private String rewardRateCopywriting;
    private String rewardDesc;
    private String rewardSend;
    private String rewardBgImage; // 背景图片
    private String alertBgImage;

    /**
     * No-argument constructor, so the model can be created empty and filled through its setters or
     * readFromParcel.
     */
    public InvestmentRewardModel() {
    }

    public String getAlertBgImage() {
        return alertBgImage;
    }

    public String getRate() {
        return rate;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardAmountStr() {
        return rewardAmountStr;
    }

    public String getRewardBgImage() {
        return rewardBgImage;
    }

    public String getRewardCopywriting() {
        return rewardCopywriting;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public String getRewardRateCopywriting() {
        return rewardRateCopywriting;
    }

    public String getRewardSend() {
        return rewardSend;
    }

    /**
     * Refills this instance from a parcel in the write order; the parcel's read position must be
     * at the first string, since nothing precedes the fields.
     */
    public void readFromParcel(Parcel source) {
        rewardAmountStr = source.readString();
        rewardAmount = source.readString();
        rate = source.readString();
        rewardCopywriting = source.readString();
        rewardRateCopywriting = source.readString();
        rewardDesc = source.readString();
        rewardSend = source.readString();
        rewardBgImage = source.readString();
        alertBgImage = source.readString();
    }

    public void setAlertBgImage(String alertBgImage) {
        this.alertBgImage = alertBgImage;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardAmountStr(String rewardAmountStr) {
        this.rewardAmountStr = rewardAmountStr;
    }

    public void setRewardBgImage(String rewardBgImage) {
        this.rewardBgImage = rewardBgImage;
    }

    public void setRewardCopywriting(String rewardCopywriting) {
        this.rewardCopywriting = rewardCopywriting;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public void setRewardRateCopywriting(String rewardRateCopywriting) {
        this.rewardRateCopywriting = rewardRateCopywriting;
    }

    public void setRewardSend(String rewardSend) {
        this.rewardSend = rewardSend;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // rewardAmountStr goes first, then rewardAmount; both must be read in this order, since
        // swapping them silently swaps the display text and the value.
        dest.writeString(rewardAmountStr);
        dest.writeString(rewardAmount);
        dest.writeString(rate);
        dest.writeString(rewardCopywriting);
        dest.writeString(rewardRateCopywriting);
        dest.writeString(rewardDesc);
        dest.writeString(rewardSend);
        dest.writeString(rewardBgImage);
        dest.writeString(alertBgImage);
    }

    protected InvestmentRewardModel(Parcel parcel) {
        rewardAmountStr = parcel.readString();
        rewardAmount = parcel.readString();
        rate = parcel.readString();
        rewardCopywriting = parcel.readString();
        rewardRateCopywriting = parcel.readString();
        rewardDesc = parcel.readString();
        rewardSend = parcel.readString();
        rewardBgImage = parcel.readString();
        alertBgImage = parcel.readString();
    }

    /**
     * Used by the framework to rebuild instances from a parcel; newArray returns an array of null
     * slots.
     */
    public static final Creator<InvestmentRewardModel> CREATOR = new Creator<InvestmentRewardModel>() {
        @Override
        public InvestmentRewardModel createFromParcel(Parcel source) {
            return new InvestmentRewardModel(source);
        }

        @Override
        public InvestmentRewardModel[] newArray(int size) {
            return new InvestmentRewardModel[size];
        }
    };
}
