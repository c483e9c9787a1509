/*
 * Holds a user's base info with a timestamp, readable through getters; only the user info has a
 * setter.
 */
package com.torbenia.wwdz.ui.live.model;

public class LiveHeartModel {

    /**
     * 用户基础信息
     */
    private LiveCommonMsgBaseInfoModel userBaseInfo;

    /**
     * 当前时间
     */
    private long timestamp;

    /**
     * No setter exists, so this stays 0 unless the field is filled directly.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public LiveCommonMsgBaseInfoModel getUserBaseInfo() {
        return userBaseInfo;
    }

    public void setUserBaseInfo(LiveCommonMsgBaseInfoModel userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }
}
