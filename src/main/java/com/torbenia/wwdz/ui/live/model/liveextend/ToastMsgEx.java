/*
 * Carries a toast message for one user in a live room with an optional app-version window;
 * checkInVersionRange decides from minVersion, maxVersion and the running app version whether the
 * message may be shown.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;

public class ToastMsgEx {

    /**
     * 最大版本 (最大版本包含此版本)
     */
    private String maxVersion;

    /**
     * 最小版本 (最小版本包含此版本)
     */
    private String minVersion;

    /**
     * 消息
     */
    private String msg;

    /**
     * 直播间id
     */
    private String roomId;

    /**
     * 消息接收用户id
     */
    private String userId;

    /**
     * 检查消息版本是否在接收范围内
     *
     * @return Y-可以展示 N-不可以展示
     */
    public boolean checkInVersionRange() {
        // 如果最大版本和最小版本都不为空
        if (!TextUtils.isEmpty(minVersion) && !TextUtils.isEmpty(maxVersion)) {
            // With both bounds present the decision is left wholly to
            // WwdzVersionUtils.compareVersionRange; with one bound, the current version from
            // AppUtils is compared against it, and the argument order sets the direction.
            return WwdzVersionUtils.compareVersionRange(minVersion, maxVersion);
        } else if (TextUtils.isEmpty(minVersion) && !TextUtils.isEmpty(maxVersion)) {
            // 如果最小版本为空最大版本不为空,比较最大版本与当前版本的大小
            return WwdzVersionUtils.compareVersions(maxVersion, AppUtils.getAppVersionName());
        } else if (!TextUtils.isEmpty(minVersion) && TextUtils.isEmpty(maxVersion)) {
            // 如果最大版本为空最小版本不为空,比较当前版本与最小版本大小
            return WwdzVersionUtils.compareVersions(AppUtils.getAppVersionName(), minVersion);
        }
        // Reached only when both bounds are empty (TextUtils treats null and "" alike), so a
        // message without version limits is always shown.
        return true;
    }


    public String getMaxVersion() {
        return maxVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getMsg() {
        return msg;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
