package com.torbenia.wwdz.ui.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * The sign-in entrance on the home top bar (icon, plan A/B urls).
 */
public class UserSignEntranceModel implements Serializable {
    private boolean showSignIn;
    private String icon;
    private String urlA;
    private String plan;
    private String urlB;

    public boolean isShowSignIn() {
        return showSignIn;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrlA() {
        return urlA;
    }

    public String getPlan() {
        return plan;
    }

    public String getUrlB() {
        return urlB;
    }
}
