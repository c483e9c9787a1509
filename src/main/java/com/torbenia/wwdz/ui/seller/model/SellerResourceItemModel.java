package com.torbenia.wwdz.ui.seller.model;

import java.io.Serializable;

/**
 * One seller-centre resource slot: a tool entry (title, icon image, link), a banner or a popup
 * (popuporCount, popuporLevel, dialogState "1" closable / "2" not, jumpType).
 * url is the link the tools open; jumpUrl is the alternative link some sources send instead.
 */
public class SellerResourceItemModel implements Serializable {
    private String title;
    private String desc;
    private String image;
    private String url;
    private String jumpUrl;
    private String jumpType;
    private String labelName;
    /** "1" shows the new badge; set to "0" once tapped. */
    private String isNew;
    /** 0 when the seller has no permission for the tool yet. */
    private int hasAuth;
    /** Leaves a gap above the item in the tool grid. */
    private boolean spacing;
    private int popuporCount;
    private String popuporLevel;
    private String dialogState;
    private String agentTraceInfo_;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public int getHasAuth() {
        return hasAuth;
    }

    public void setHasAuth(int hasAuth) {
        this.hasAuth = hasAuth;
    }

    public boolean isSpacing() {
        return spacing;
    }

    public void setSpacing(boolean spacing) {
        this.spacing = spacing;
    }

    public int getPopuporCount() {
        return popuporCount;
    }

    public void setPopuporCount(int popuporCount) {
        this.popuporCount = popuporCount;
    }

    public String getPopuporLevel() {
        return popuporLevel;
    }

    public void setPopuporLevel(String popuporLevel) {
        this.popuporLevel = popuporLevel;
    }

    public String getDialogState() {
        return dialogState;
    }

    public void setDialogState(String dialogState) {
        this.dialogState = dialogState;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }
}
