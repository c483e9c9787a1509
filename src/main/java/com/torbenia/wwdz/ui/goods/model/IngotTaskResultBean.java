/*
 * Holds the result of a task trigger: a success flag, a reward count, a toast duration and two
 * texts. The flag and the numbers are boxed types, so each stays null when absent instead of
 * reading false or 0. Unboxing one into a primitive without a null check throws
 * NullPointerException.
 */
package com.torbenia.wwdz.ui.goods.model;

import java.io.Serializable;

/**
 * 元宝任务结果
 */
public class IngotTaskResultBean implements Serializable {
    private Boolean success; // 元宝任务触发是否成功
    private Integer rewardNum; // 奖励元宝数量
    private Integer toastTime; // toast消失时间
    private String completeNotice; //完成通知文案
    private String specialTip; //特殊提示

    public String getCompleteNotice() {
        return completeNotice;
    }

    public Integer getRewardNum() {
        return rewardNum;
    }

    public String getSpecialTip() {
        return specialTip;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Integer getToastTime() {
        return toastTime;
    }

    public void setCompleteNotice(String completeNotice) {
        this.completeNotice = completeNotice;
    }

    public void setRewardNum(Integer rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setSpecialTip(String specialTip) {
        this.specialTip = specialTip;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setToastTime(Integer toastTime) {
        this.toastTime = toastTime;
    }
}
