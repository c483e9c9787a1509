/*
 * Icon, link and label for a contact entry; it has no setters, and each getter turns null or empty
 * text into "".
 */
package com.torbenia.wwdz.ui.order.model;

import android.text.TextUtils;

public class ContactVO {
    private String iconUrl;
    private String jumpUrl;
    private String showText;

    public String getIconUrl() {
        return TextUtils.isEmpty(iconUrl) ? "" : iconUrl;
    }

    public String getJumpUrl() {
        return TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl;
    }

    public String getShowText() {
        return TextUtils.isEmpty(showText) ? "" : showText;
    }
}
