/*
 * One fan right with name, icon, description and intro text, plus an unlock flag read through
 * isUnlock(). It is read-only and is the element type of LiveFansRightsStatus's rights list.
 */
package com.torbenia.wwdz.ui.live.fans.model;

public class FansRight {
    private String desc;
    private String icon;
    private String intro;
    /**
     * Defaults to false when the source data leaves it out, so a right shows as locked unless it
     * is marked unlocked.
     */
    private boolean isUnlock;
    private String name;

    public String getDesc() {
        return this.desc;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getIntro() {
        return this.intro;
    }

    public String getName() {
        return this.name;
    }

    public boolean isUnlock() {
        return this.isUnlock;
    }
}
