/*
 * Serializable user record whose fields have only getters, so values come from deserialization and
 * otherwise stay null or 0. The static changeQuickRedirect is not part of the serialized form,
 * since Java serialization skips static fields.
 */
package com.torbenia.wwdz.ui.community.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class User implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String uname;
    private String unick;
    private String password;
    private String avator;
    private int score;
    private int level;
    private int gender;
    private int type;

    public String getUname() {
        return uname;
    }

    public String getUnick() {
        return unick;
    }

    public String getPassword() {
        return password;
    }

    public String getAvator() {
        return avator;
    }

    public int getScore() {
        return score;
    }

    public int getLevel() {
        return level;
    }

    public int getGender() {
        return gender;
    }

    public int getType() {
        return type;
    }
}
