/*
 * Turns a string mode flag into a Boolean that is true only when it equals exactly "1". null or
 * any other text gives false.
 */
package com.torbenia.wwdz.ui.goods.model;

import android.text.TextUtils;

import java.io.Serializable;

public class FangzhouModelBean implements Serializable {
    private String fangzhouMode;

    public Boolean getFangzhouModel() {
        return TextUtils.equals("1", fangzhouMode);
    }
}
