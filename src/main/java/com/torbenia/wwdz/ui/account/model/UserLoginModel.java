/*
 * Result of the login calls in AccountServiceApi. It holds a token, optional WeChat info, a status
 * that says whether login finished or still needs a phone or WeChat binding, and a URL to open
 * afterwards.
 */
package com.torbenia.wwdz.ui.account.model;

import com.torbenia.wwdz.ui.SchemeJumpActivity;

import java.io.Serializable;

public class UserLoginModel implements Serializable {

    //登录状态-正常
    public static final int LOGIN_STATUS_NORMAL = 0;
    //登录状态-绑定手机
    public static final int LOGIN_STATUS_NO_PHONE = 1;
    //登录状态-绑定微信
    public static final int LOGIN_STATUS_NO_WECHAT = 2;

    private String token;

    private WeChatInfo wechatInfo;

    private int loginStatus;

    private String jumpUrl;

    /**
     * The jump URL is suppressed once. If SchemeJumpActivity.loginJumpDisable is set, the flag is
     * cleared and "" is returned, so only the first call after the flag is raised gets the empty
     * string; later calls return the stored value again.
     */
    public String getJumpUrl() {
        if(SchemeJumpActivity.loginJumpDisable){
            SchemeJumpActivity.loginJumpDisable=false;
            return "";
        }
        return jumpUrl;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getToken() {
        return token;
    }

    public WeChatInfo getWechatInfo() {
        return wechatInfo;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWechatInfo(WeChatInfo loginInfo) {
        this.wechatInfo = loginInfo;
    }
}
