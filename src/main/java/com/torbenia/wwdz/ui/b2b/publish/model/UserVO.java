/*
 * Read-only user profile summary with no setters. Most String getters return "" for null or empty
 * values; getLevel and getUserId return the field unchanged and may be null.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

import android.text.TextUtils;

public class UserVO {
    /**
     * level is kept as a String, not a number, and its getter applies no default.
     */
    private String level;

    private String userId;

    private String avatar;

    private String unick;

    private String loginDays;

    private String signature;
    
    private String loginRank;

    private String crownImage;

    public String getAvatar() {
        return TextUtils.isEmpty(avatar) ? "" : avatar;
    }

    public String getCrownImage() {
        return TextUtils.isEmpty(crownImage) ? "" : crownImage;
    }

    public String getLevel() {
        return level;
    }

    public String getLoginDays() {
        return TextUtils.isEmpty(loginDays) ? "" : loginDays;
    }

    public String getLoginRank() {
        return TextUtils.isEmpty(loginRank) ? "" : loginRank;
    }

    public String getSignature() {
        return TextUtils.isEmpty(signature) ? "" : signature;
    }

    public String getUnick() {
        return TextUtils.isEmpty(unick) ? "" : unick;
    }

    public String getUserId() {
        return userId;
    }
}
