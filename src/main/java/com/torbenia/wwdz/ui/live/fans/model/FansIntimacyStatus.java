/*
 * Holds a fan's intimacy status as ready-to-show strings: current and level-cap intimacy, a status
 * line, level text, icon and tag, welcome words and an intro page link. There are no setters or
 * constructor, so the fields can only be filled by reflection, such as a JSON parser; otherwise
 * every getter returns null.
 */
package com.torbenia.wwdz.ui.live.fans.model;

public class FansIntimacyStatus {
    /**
     * The current value and the level cap are kept as text, so no progress ratio can be computed
     * from this class without parsing them first.
     */
    private String currentIntimacyStr;
    private String currentLvMaxIntimacyStr;
    private String intimacyIntroPageUrl;
    private String intimacyStatusDesc;
    private String levelDesc;
    private String levelIcon;
    private String levelTag;
    private String welcomeWords;

    public String getCurrentIntimacyStr() {
        return this.currentIntimacyStr;
    }

    public String getCurrentLvMaxIntimacyStr() {
        return this.currentLvMaxIntimacyStr;
    }

    public String getIntimacyIntroPageUrl() {
        return this.intimacyIntroPageUrl;
    }

    public String getIntimacyStatusDesc() {
        return this.intimacyStatusDesc;
    }

    public String getLevelDesc() {
        return this.levelDesc;
    }

    public String getLevelIcon() {
        return this.levelIcon;
    }

    public String getLevelTag() {
        return this.levelTag;
    }

    public String getWelcomeWords() {
        return this.welcomeWords;
    }
}
