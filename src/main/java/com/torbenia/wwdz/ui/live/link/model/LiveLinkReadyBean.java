/*
 * Carries the fields of a link notice, which LiveLinkGlobalManager copies one by one from a
 * message body before passing the bean to LiveUserLinkAskStartDialog or LiveUserLinkSoonDialog.
 * Every member is a plain getter or setter, so the bean enforces no rules of its own and keeps
 * whatever the message supplied, including nulls.
 */
package com.torbenia.wwdz.ui.live.link.model;

import java.io.Serializable;

public class LiveLinkReadyBean implements Serializable {

    /**
     * LiveLinkGlobalManager acts on values 1 to 5 only, and only 1 and 4 reach a dialog with this
     * bean.
     */
    private int bizType;
    private String subTitle;
    private long bizTime;
    private String anchorNickName;
    private String anchorAvatar;
    private String tips;
    /**
     * The cancel and confirm buttons each come as a text and link pair taken from the message
     * body.
     */
    private String cancelBtnText;
    private String cancelBtnLink;
    private String confirmBtnText;
    private String confirmBtnLink;
    private String title;
    /**
     * Copied from the body's getAntoCancelTime; its unit is not set here.
     */
    private long antoCancelTime;
    /**
     * In the bizType 4 branch this is compared with the current room's id, and the dialog appears
     * only when they differ.
     */
    private String roomId;

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public long getAntoCancelTime() {
        return antoCancelTime;
    }

    public long getBizTime() {
        return bizTime;
    }

    public int getBizType() {
        return bizType;
    }

    public String getCancelBtnLink() {
        return cancelBtnLink;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public String getConfirmBtnLink() {
        return confirmBtnLink;
    }

    public String getConfirmBtnText() {
        return confirmBtnText;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }

    public void setAntoCancelTime(long antoCancelTime) {
        this.antoCancelTime = antoCancelTime;
    }

    public void setBizTime(long bizTime) {
        this.bizTime = bizTime;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCancelBtnLink(String cancelBtnLink) {
        this.cancelBtnLink = cancelBtnLink;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public void setConfirmBtnLink(String confirmBtnLink) {
        this.confirmBtnLink = confirmBtnLink;
    }

    public void setConfirmBtnText(String confirmBtnText) {
        this.confirmBtnText = confirmBtnText;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
