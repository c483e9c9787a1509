/*
 * Holds a friend image and a share image, and both getters return an empty string when the field
 * is null or empty.
 */
package com.torbenia.wwdz.ui.share.model;

import android.text.TextUtils;

public class CommonShareJsonModel {
    private String friendImg;
    private String shareImg;

    public String getFriendImg() {
        return TextUtils.isEmpty(friendImg) ? "" : friendImg;
    }

    public String getShareImg() {
        return TextUtils.isEmpty(shareImg) ? "" : shareImg;
    }
}
