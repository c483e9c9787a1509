/*
 * A Gson model with two boolean flags, needRealName and c2c, both false unless the JSON sets them
 * or the setters change them later.
 */
package com.torbenia.wwdz.ui.me.model;

import com.google.gson.annotations.SerializedName;

public class RealPersonModel {

    @SerializedName("needRealName")
    private boolean needRealName;
    @SerializedName("c2c")
    private boolean c2c;

    public boolean isC2c() {
        return c2c;
    }

    public boolean isNeedRealName() {
        return needRealName;
    }

    public void setC2c(boolean c2c) {
        this.c2c = c2c;
    }

    public void setNeedRealName(boolean needRealName) {
        this.needRealName = needRealName;
    }
}
