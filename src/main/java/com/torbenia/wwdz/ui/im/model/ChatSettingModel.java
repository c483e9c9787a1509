/*
 * Bean of chat settings for a welcome message and notifications. It holds several boolean flags
 * plus a welcome text, its template and a default text. Fields are private and change only through
 * setters; booleans start false and strings null.
 */
package com.torbenia.wwdz.ui.im.model;

public class ChatSettingModel {

    private boolean customAlert;
    /**
     * Three welcome strings are stored side by side; nothing here chooses between the custom text,
     * the template and the default.
     */
    private String welcomeContent;
    private String welcomeContentTemplate;
    private String defaultWelcomeContent;
    private boolean shopOwner;
    private boolean welcomeState;
    private boolean notifyState;

    public String getDefaultWelcomeContent() {
        return defaultWelcomeContent;
    }

    public String getWelcomeContent() {
        return welcomeContent;
    }

    public String getWelcomeContentTemplate() {
        return welcomeContentTemplate;
    }

    public boolean isCustomAlert() {
        return customAlert;
    }

    public boolean isNotifyState() {
        return notifyState;
    }

    public boolean isShopOwner() {
        return shopOwner;
    }

    public boolean isWelcomeState() {
        return welcomeState;
    }

    public void setCustomAlert(boolean customAlert) {
        this.customAlert = customAlert;
    }

    public void setDefaultWelcomeContent(String defaultWelcomeContent) {
        this.defaultWelcomeContent = defaultWelcomeContent;
    }

    public void setNotifyState(boolean notifyState) {
        this.notifyState = notifyState;
    }

    public void setShopOwner(boolean shopOwner) {
        this.shopOwner = shopOwner;
    }

    public void setWelcomeContent(String welcomeContent) {
        this.welcomeContent = welcomeContent;
    }

    public void setWelcomeContentTemplate(String welcomeContentTemplate) {
        this.welcomeContentTemplate = welcomeContentTemplate;
    }

    public void setWelcomeState(boolean welcomeState) {
        this.welcomeState = welcomeState;
    }

}
