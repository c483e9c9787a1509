/*
 * Mutable holder for one folder option: an icon, a jump URL, tip text and an int option type. No
 * getter guards against null, so a field that was never set comes back as null, or as 0 for
 * optionType.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

public class FolderModel {
    private String jumpUrl;

    private String icon;

    private String tips;

    private int optionType;

    public String getIcon() {
        return icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getOptionType() {
        return optionType;
    }

    public String getTips() {
        return tips;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
