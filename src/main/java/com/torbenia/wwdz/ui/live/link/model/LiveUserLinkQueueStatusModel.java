/*
 * Holds one user's link-queue status as plain fields, each with a getter and a setter, and applies
 * no validation. Unset strings therefore stay null and unset numbers stay 0.
 * LiveUserInRoomWaitLinkView.showWaitState reads getWaitNum for its count label and
 * getAnchorAvatar for its avatar image. The class implements Serializable, so any field added
 * later must itself be serializable or serializing the object will fail.
 */
package com.torbenia.wwdz.ui.live.link.model;

import java.io.Serializable;

public class LiveUserLinkQueueStatusModel implements Serializable {

    /**
     * 提示文案
     */
    private String tips;
    /**
     * 等待描述
     */
    private String waitDesc;
    /**
     * 排队状态
     */
    private int queueStatus;
    /**
     * 主持人昵称
     */
    private String anchorNickName;
    /**
     * 申请人昵称
     */
    private String applicantNickName;
    /**
     * 倒计时
     */
    private int invitingCountdown;
    /**
     * 主持人头像
     */
    private String anchorAvatar;
    /**
     * 申请人头像地址
     */
    private String applicantAvatar;
    /**
     * 按钮跳转链接
     */
    private String confirmBtnLink;
    /**
     * 当前等待人数
     */
    private int waitNum;
    /**
     * 排队序号
     */
    private int queueNum;

    /**
     * LiveUserInRoomWaitLinkView passes this URL unchecked to the image loader for its bordered,
     * blurred avatar, so a null value reaches the loader as is.
     */
    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public String getApplicantAvatar() {
        return applicantAvatar;
    }

    public String getApplicantNickName() {
        return applicantNickName;
    }

    public String getConfirmBtnLink() {
        return confirmBtnLink;
    }

    public int getInvitingCountdown() {
        return invitingCountdown;
    }

    public int getQueueNum() {
        return queueNum;
    }

    public int getQueueStatus() {
        return queueStatus;
    }

    public String getTips() {
        return tips;
    }

    public String getWaitDesc() {
        return waitDesc;
    }

    /**
     * LiveUserInRoomWaitLinkView shows this as a count followed by 位, so a value the server never
     * set appears as "0 位".
     */
    public int getWaitNum() {
        return waitNum;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }

    public void setApplicantAvatar(String applicantAvatar) {
        this.applicantAvatar = applicantAvatar;
    }

    public void setApplicantNickName(String applicantNickName) {
        this.applicantNickName = applicantNickName;
    }

    public void setConfirmBtnLink(String confirmBtnLink) {
        this.confirmBtnLink = confirmBtnLink;
    }

    public void setInvitingCountdown(int invitingCountdown) {
        this.invitingCountdown = invitingCountdown;
    }

    public void setQueueNum(int queueNum) {
        this.queueNum = queueNum;
    }

    public void setQueueStatus(int queueStatus) {
        this.queueStatus = queueStatus;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setWaitDesc(String waitDesc) {
        this.waitDesc = waitDesc;
    }

    public void setWaitNum(int waitNum) {
        this.waitNum = waitNum;
    }
}
