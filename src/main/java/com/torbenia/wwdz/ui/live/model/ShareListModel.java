/*
 * Immutable row of avatar, name, level and score strings, fixed in the constructor. Three of the
 * getters turn null or empty into "", while getScore returns the stored value as is, so only the
 * score can come back null.
 */
package com.torbenia.wwdz.ui.live.model;

import android.text.TextUtils;

public class ShareListModel {
    private final String avatar;
    private final String uname;
    private final String level;
    private final String score;

    public ShareListModel(String avatar, String uname, String level, String score) {
        this.avatar = avatar;
        this.uname = uname;
        this.level = level;
        this.score = score;
    }

    public String getAvatar() {
        return TextUtils.isEmpty(avatar) ? "" : avatar;
    }

    public String getLevel() {
        return TextUtils.isEmpty(level) ? "" : level;
    }

    public String getScore() {
        return score;
    }

    public String getUname() {
        return TextUtils.isEmpty(uname) ? "" : uname;
    }
}
