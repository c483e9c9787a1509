/*
 * Plain holder for a user's head image, nick name, user level and fans level, written and read
 * through unchecked setters and getters. Both levels default to 0, unlike the -1 defaults in
 * MsgListItemInfo.
 */
package com.torbenia.wwdz.ui.live.view.msglist.model;

public class UserBaseInfoBean {
    private String headImg;
    private String nickName;
    private int userLevel;
    private int fansLevel;

    public int getFansLevel() {
        return fansLevel;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
