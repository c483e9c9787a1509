package com.torbenia.wwdz.ui.blacklist.modle;

import java.io.Serializable;
import java.util.List;

/**
 * A user on the black list.
 */
public class BlackBean implements Serializable {
    private boolean black;
    private String avatar;
    private String unick;
    private String level;
    private String bannedUserId;
    private String banType;
    private int created;

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUnick() {
        return unick;
    }

    public String getLevel() {
        return level;
    }

    public String getBannedUserId() {
        return bannedUserId;
    }

    public String getBanType() {
        return banType;
    }

    public int getCreated() {
        return created;
    }
}
