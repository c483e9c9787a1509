/*
 * Serializable bean carrying a URL and a boolean isAddToken flag, with plain accessors and no
 * other logic.
 */
package com.torbenia.wwdz.ui.account.model;

import java.io.Serializable;

public class LoginJumpWebBean implements Serializable{
    private boolean isAddToken;
    private String url;

    public boolean isAddToken() {
        return isAddToken;
    }

    /**
     * The getter isAddToken and setter setAddToken follow JavaBean boolean naming, so bean tools
     * see the property as addToken.
     */
    public void setAddToken(boolean addToken) {
        isAddToken = addToken;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
