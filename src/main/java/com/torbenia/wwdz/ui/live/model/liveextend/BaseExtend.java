/*
 * Serializable holder of a user id, with a check of whether that id matches the signed-in
 * account's id.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

import android.text.TextUtils;

import com.torbenia.wwdz.util.AccountUtil;

import java.io.Serializable;

public class BaseExtend implements Serializable {
    private String userId;

    public String getUserId() {
        return userId;
    }

    /**
     * False for a null or empty id; otherwise an exact string match with AccountUtil's getUserId2.
     */
    public boolean isCurrentUser() {
        return !TextUtils.isEmpty(userId) && userId.equals(AccountUtil.getInstance().getUserId2());
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
