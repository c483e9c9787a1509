/*
 * Holds whether to show a label, the label text and a jump path. showLabel has only a getter, so
 * it stays false unless deserialization fills it, while the two Strings can be set directly.
 */
package com.torbenia.wwdz.ui.community.model;

import com.meituan.robust.ChangeQuickRedirect;

public class OpenLiveModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /*
     是否展示文案
     */
    private boolean showLabel;
    /**
     * 文案
     */
    private String labelText;
    /**
     * 跳转路径
     */
    private String redirectUrl;

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public boolean isShowLabel() {
        return showLabel;
    }
}
