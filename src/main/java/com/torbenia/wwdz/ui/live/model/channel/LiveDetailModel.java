/*
 * Carries a button label, content text, forgotten-password text, an image path, and two flags:
 * whether a password exists and a teen mode status. Each string getter turns null into an empty
 * string, so callers can use the values without null checks.
 */
package com.torbenia.wwdz.ui.live.model.channel;

import java.io.Serializable;

public class LiveDetailModel implements Serializable {

    private boolean existPwd;
    private String buttonName;
    private String content;
    private String forgetPwdContent;
    private String imagePath;
    private boolean teenModeStatus;

    public String getButtonName() {
        // For example, if buttonName was never set, the field stays null and this returns ""; the
        // setters store null as given, so the fallback happens on every read.
        return buttonName == null ? "" : buttonName;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getForgetPwdContent() {
        return forgetPwdContent == null ? "" : forgetPwdContent;
    }

    public String getImagePath() {
        return imagePath == null ? "" : imagePath;
    }

    public boolean isExistPwd() {
        return existPwd;
    }

    public boolean isTeenModeStatus() {
        return teenModeStatus;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExistPwd(boolean existPwd) {
        this.existPwd = existPwd;
    }

    public void setForgetPwdContent(String forgetPwdContent) {
        this.forgetPwdContent = forgetPwdContent;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setTeenModeStatus(boolean teenModeStatus) {
        this.teenModeStatus = teenModeStatus;
    }
}
