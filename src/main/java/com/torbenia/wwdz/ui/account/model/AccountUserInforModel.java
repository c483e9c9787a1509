/*
 * Serializable holder for a user's account data: a token, two int flags, a phone string, and
 * nested user and WeChat info models. Only getToken adds logic, turning null into an empty string.
 * The other accessors store and return values unchanged. toString prints just the nested user
 * info.
 */
package com.torbenia.wwdz.ui.account.model;

import java.io.Serializable;

/**
 * 用户整体信息，包含用户信息与token等
 */
public class AccountUserInforModel implements Serializable {
    private String token;
    private int phoneCodeRegister;
    private int unbind;
    private String longPhone;
    private UserInfoModel userInfo; //用户基本信息
    private WechatInfoModel wechatInfo;
    public WechatInfoModel getWechatInfo() {
        return wechatInfo;
    }

    public void setWechatInfo(WechatInfoModel wechatInfo) {
        this.wechatInfo = wechatInfo;
    }

    public String getToken() {
        // Null maps to "", so callers can use the token in strings or headers without a null
        // check.
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

    public int getPhoneCodeRegister() {
        return phoneCodeRegister;
    }

    public void setPhoneCodeRegister(int phoneCodeRegister) {
        this.phoneCodeRegister = phoneCodeRegister;
    }

    public int getUnbind() {
        return unbind;
    }

    public void setUnbind(int unbind) {
        this.unbind = unbind;
    }

    public String getLongPhone() {
        return longPhone;
    }

    public void setLongPhone(String longPhone) {
        this.longPhone = longPhone;
    }

    @Override
    public String toString() {
        // Delegates to userInfo, so userInfo must be set before toString is called.
        return userInfo.toString();
    }
}
