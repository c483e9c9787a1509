/*
 * Plain bean of display flags and texts for a chat's extra options. Every boolean reads false and
 * every string null until its setter runs. No method here checks one field against another.
 */
package com.torbenia.wwdz.ui.im.model;

public class ChatExtraInfoModel {

    /**
     * showAddBlackIcon : false   // 是否要展示 右上角加入黑名单
     * showAccusationIcon : false  // 是否要展示右上角举报公约
     * canAccusation : false
     */

    private boolean showAddBlackIcon;
    private boolean showAccusationIcon;
    private boolean canAccusation;
    /**
     * Not covered by the comment above; like the other flags, it defaults to false.
     */
    private boolean showTransferChatIcon;
    /**
     * Only a text; nothing here ties it to canAccusation being false.
     */
    private String canNotAccusationReason;

    private String addBlackIconText;
    /**
     * The accessors isIsInBlack and setIsInBlack keep the doubled prefix, so bean-style property
     * lookups see a property named isInBlack.
     */
    private boolean isInBlack;

    public String getAddBlackIconText() {
        return addBlackIconText;
    }

    public String getCanNotAccusationReason() {
        return canNotAccusationReason;
    }

    public boolean isCanAccusation() {
        return canAccusation;
    }

    public boolean isIsInBlack() {
        return isInBlack;
    }

    public boolean isShowAccusationIcon() {
        return showAccusationIcon;
    }

    public boolean isShowAddBlackIcon() {
        return showAddBlackIcon;
    }

    public boolean isShowTransferChatIcon() {
        return showTransferChatIcon;
    }

    public void setAddBlackIconText(String addBlackIconText) {
        this.addBlackIconText = addBlackIconText;
    }

    public void setCanAccusation(boolean canAccusation) {
        this.canAccusation = canAccusation;
    }

    public void setCanNotAccusationReason(String canNotAccusationReason) {
        this.canNotAccusationReason = canNotAccusationReason;
    }

    public void setIsInBlack(boolean inBlack) {
        isInBlack = inBlack;
    }

    public void setShowAccusationIcon(boolean showAccusationIcon) {
        this.showAccusationIcon = showAccusationIcon;
    }

    public void setShowAddBlackIcon(boolean showAddBlackIcon) {
        this.showAddBlackIcon = showAddBlackIcon;
    }

    public void setShowTransferChatIcon(boolean showTransferChatIcon) {
        this.showTransferChatIcon = showTransferChatIcon;
    }
}
