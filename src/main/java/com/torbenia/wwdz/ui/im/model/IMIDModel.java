/*
 * Holds two strings, Identifier and userSign, behind plain getters and setters with no checks, so
 * either one is null until set.
 */
package com.torbenia.wwdz.ui.im.model;

import com.meituan.robust.ChangeQuickRedirect;

public class IMIDModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String Identifier;
    private String userSign;

    public String getIdentifier() {
        return this.Identifier;
    }

    public void setIdentifier(String Identifier) {
        this.Identifier = Identifier;
    }

    public String getUserSign() {
        return this.userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }
}
