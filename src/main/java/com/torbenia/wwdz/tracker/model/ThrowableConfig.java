package com.torbenia.wwdz.tracker.model;

/**
 * One entry of the "throwableConfig" list (JSON from the app config): exceptions whose text
 * contains className, of the user userId, may be uploaded. A userId of "" or "0" means any user;
 * an empty className means any exception of that user. TrackUtil.canThrowableInfoUpload matches
 * against it.
 */
public class ThrowableConfig {

    private String userId;
    private String className;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
