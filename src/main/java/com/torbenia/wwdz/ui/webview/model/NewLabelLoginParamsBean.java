/*
 * Mutable bean holding four strings: a success name, an error name, a redirect url and a pop-all
 * flag kept as text. Setters store values as given, and each getter turns null into an empty
 * string, so callers never get null back.
 */
package com.torbenia.wwdz.ui.webview.model;

public class NewLabelLoginParamsBean {

    //登录成功
    private String success;

    //登录失败
    private String error;

    //跳转页面url
    private String redirectUrl;

    //关闭所有页面
    private String needPopAll;


    public void setSuccess(String success) {
        this.success = success;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setNeedPopAll(String needPopAll) {
        this.needPopAll = needPopAll;
    }

    /**
     * An empty string set through the setter comes back unchanged, the same as a stored null.
     */
    public String getSuccess() {
        return success == null ? "" : success;
    }

    public String getError() {
        return error == null ? "" : error;
    }

    public String getRedirectUrl() {
        return redirectUrl == null ? "" : redirectUrl;
    }

    public String getNeedPopAll() {
        return needPopAll == null ? "" : needPopAll;
    }
}
