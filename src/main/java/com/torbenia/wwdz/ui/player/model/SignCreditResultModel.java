/*
 * Serializable result of a credit sign step: a signed flag plus title, content, icon URL and an
 * unsign message. Only getTitle has a fallback, a fixed Chinese title used when the field is null
 * or empty. The other getters may return null.
 */
package com.torbenia.wwdz.ui.player.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SignCreditResultModel implements Serializable {

    private boolean isAliCreditSign;
    private String title;
    private String content;
    private String iconUrl;
    private String forbidUnSignMsg;

    public boolean isAliCreditSign() {
        return isAliCreditSign;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "芝麻信用分" : title;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getForbidUnSignMsg() {
        return forbidUnSignMsg;
    }
}
