/*
 * Holds an anchor's identification profile. Each String getter turns null or empty into "", so
 * those getters never return null. The class has no setters.
 */
package com.torbenia.wwdz.ui.live.identifylive.model;

import android.text.TextUtils;

/**
 * @功能描述 主播鉴定信息
 */
public class AnchorIdentify {

    private String userId;
    private String uname;
    private String level;
    private String levelName;
    private String userHead;
    /**
     * Returned raw. When the value is absent it stays at the int default of 0.
     */
    private int appraisalStatus;
    private String appraisalImg;
    private String userLevel;

    public String getAppraisalImg() {
        // TextUtils.isEmpty is true for both null and "", so either case yields "".
        return TextUtils.isEmpty(appraisalImg) ? "" : appraisalImg;
    }

    public int getAppraisalStatus() {
        return appraisalStatus;
    }

    public String getLevel() {
        return TextUtils.isEmpty(level) ? "" : level;
    }

    public String getLevelName() {
        return TextUtils.isEmpty(levelName) ? "" : levelName;
    }

    public String getUname() {
        return TextUtils.isEmpty(uname) ? "" : uname;
    }

    public String getUserHead() {
        return TextUtils.isEmpty(userHead) ? "" : userHead;
    }

    public String getUserId() {
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    public String getUserLevel() {
        return TextUtils.isEmpty(userLevel) ? "" : userLevel;
    }
}
