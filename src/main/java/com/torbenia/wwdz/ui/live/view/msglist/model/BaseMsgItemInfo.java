/*
 * Base for message bodies, holding one UserBaseInfoBean that stays null until setUserBaseInfo
 * runs.
 */
package com.torbenia.wwdz.ui.live.view.msglist.model;

public class BaseMsgItemInfo {
    private UserBaseInfoBean userBaseInfo;

    public UserBaseInfoBean getUserBaseInfo() {
        return userBaseInfo;
    }

    public void setUserBaseInfo(UserBaseInfoBean userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }
}
