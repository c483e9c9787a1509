/*
 * Read-only expert entry with no setters, in which level and userId are boxed and may be null,
 * while the head and name getters turn null or empty strings into an empty string.
 */
package com.torbenia.wwdz.ui.im.model;

import android.text.TextUtils;

public class OnlineExpertsModel {

    private Integer level;
    private String userHead;
    private Long userId;
    private String userName;

    public Integer getLevel() {
        return this.level;
    }
    public String getUserHead() {
        return TextUtils.isEmpty(this.userHead) ? "" :this.userHead;
    }
    public Long getUserId() {
        return this.userId;
    }
    public String getUserName() {
        return TextUtils.isEmpty(this.userName) ? "":this.userName;
    }

}
