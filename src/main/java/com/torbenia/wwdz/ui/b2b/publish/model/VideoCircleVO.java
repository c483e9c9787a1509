/*
 * Read-only summary of a circle tied to a video, with two separate links, jumpUrl and
 * circleJumpUrl. Only getTitle maps null or empty to ""; the other getters may return null.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

import android.text.TextUtils;

public class VideoCircleVO {

    private String circleId;
    private String title;
    private String shareImage;
    private String interactiveNum;
    private String jumpUrl;
    private String circleJumpUrl;

    public String getCircleId() {
        return circleId;
    }

    public String getCircleJumpUrl() {
        return circleJumpUrl;
    }

    public String getInteractiveNum() {
        return interactiveNum;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }
}
