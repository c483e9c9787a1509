/*
 * Describes a guide button or description for an item: whether to show it, a numeric button type,
 * its name, description, jump link and done-state text. Getters return fields as stored, so unset
 * strings are null and the type reads as 0.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;

public class ItemGuideVO implements Serializable {

    /**
     * The accessors drop the is from the field name: the getter is isShowButtonOrDesc and the
     * setter is setShowButtonOrDesc. So the bean property is showButtonOrDesc, while the field is
     * isShowButtonOrDesc.
     */
    private boolean isShowButtonOrDesc;
    private int buttonType;
    private String buttonName;
    private String buttonDesc;
    private String buttonJumpUrl;
    private String buttonDoneDesc;

    public boolean isShowButtonOrDesc() {
        return isShowButtonOrDesc;
    }

    public int getButtonType() {
        return buttonType;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public String getButtonJumpUrl() {
        return buttonJumpUrl;
    }

    public String getButtonDoneDesc() {
        return buttonDoneDesc;
    }

    public void setShowButtonOrDesc(boolean showButtonOrDesc) {
        isShowButtonOrDesc = showButtonOrDesc;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public void setButtonJumpUrl(String buttonJumpUrl) {
        this.buttonJumpUrl = buttonJumpUrl;
    }

    public void setButtonDoneDesc(String buttonDoneDesc) {
        this.buttonDoneDesc = buttonDoneDesc;
    }

}
