/*
 * Holds a token together with the UserInfoModel it belongs to;
 * AccountServiceApi.userTokenSwitchInfo returns it inside a WwdzNetResponse, and the getters and
 * setters only store the values.
 */
package com.torbenia.wwdz.ui.account.model;

public class AccountUserInfoModel {
    private String token;
    private UserInfoModel userInfo;

    public String getToken() {
        return token;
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
}
