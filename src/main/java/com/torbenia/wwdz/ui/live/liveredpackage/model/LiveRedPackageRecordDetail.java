/*
 * One row of a red packet's claim list, as returned inside ListData by CouponService.redBagDetail;
 * the string getters turn null or empty values into an empty string so rows can be bound straight
 * into text views.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.model;

import android.text.TextUtils;

public class LiveRedPackageRecordDetail {
    private long createdTime;
    private String level;
    private String money;
    private String nickHead;
    private String nickName;

    public long getCreatedTime() {
        return createdTime;
    }

    public String getLevel() {
        return TextUtils.isEmpty(level) ? "" : level;
    }

    public String getMoney() {
        return TextUtils.isEmpty(money) ? "" : money;
    }

    public String getNickHead() {
        return TextUtils.isEmpty(nickHead) ? "" : nickHead;
    }

    public String getNickName() {
        return TextUtils.isEmpty(nickName) ? "" : nickName;
    }
}
