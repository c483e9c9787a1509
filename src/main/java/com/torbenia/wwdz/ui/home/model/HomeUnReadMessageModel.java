/*
 * Carries an unread-message badge: a count kept as a string, a suffix, type and resource type
 * codes, and a flag telling whether the badge should be cleared. Three string constants name type
 * codes, but nothing in this class compares against them.
 */
package com.torbenia.wwdz.ui.home.model;

import android.text.TextUtils;

public class HomeUnReadMessageModel {

    //消息数量
    private String number;

    /**
     * Its setter is named setNeedToClear, without the "is" prefix.
     */
    private boolean isNeedToClear;

    private String resourceType;

    /**
     * String codes, not ints, so they must be compared with equals.
     */
    public static final String TYPE_NEW_ORDER = "0";
    public static final String TYPE_IM_MESSAGE = "1";
    public static final String TYPE_LEAVE_UNUSED = "2";

    private String suffix;

    private String type;

    public String getNumber() {
        return number;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getSuffix() {
        // Returns "" for a null or empty suffix, so it can be joined to the number without a null
        // check.
        return TextUtils.isEmpty(suffix) ? "" : suffix;
    }

    public String getType() {
        return type;
    }

    public boolean isNeedToClear() {
        return isNeedToClear;
    }

    public void setNeedToClear(boolean needToClear) {
        isNeedToClear = needToClear;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setType(String type) {
        this.type = type;
    }
}
