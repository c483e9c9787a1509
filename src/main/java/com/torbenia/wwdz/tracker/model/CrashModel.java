/*
 * Serializable crash report holding seven string fields, which toMap converts into a map keyed by
 * field name.
 */
package com.torbenia.wwdz.tracker.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CrashModel implements Serializable {

    private String errorMessage; //错误信息 重要信息
    private String type;         //错误类型
    private String errorStack;   //错误调用栈
    private String errorName;    //错误名称
    private String pageTrack;    //页面轨迹
    private String stackTrack;   //跟踪
    private String x5ErrorInfo;  //x5问题

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorName() {
        return errorName;
    }

    public String getErrorStack() {
        return errorStack;
    }

    public String getPageTrack() {
        return pageTrack;
    }

    public String getStackTrack() {
        return stackTrack;
    }

    public String getType() {
        return type;
    }

    public String getX5ErrorInfo() {
        return x5ErrorInfo;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }

    public void setErrorStack(String errorStack) {
        this.errorStack = errorStack;
    }

    public void setPageTrack(String pageTrack) {
        this.pageTrack = pageTrack;
    }

    public void setStackTrack(String stackTrack) {
        this.stackTrack = stackTrack;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setX5ErrorInfo(String x5ErrorInfo) {
        this.x5ErrorInfo = x5ErrorInfo;
    }

    /**
     * Builds a fresh HashMap on each call; the six core fields are always put, even when null,
     * while x5ErrorInfo is added only when non-null and non-empty, so consumers must check for
     * that key's absence rather than a null value.
     */
    public Map<String, Object> toMap(){
        Map<String, Object> map = new HashMap<>();
        // Keys are fixed strings, so renaming a field does not change the map format.
        map.put("type",type);
        map.put("errorName",errorName);
        map.put("errorMessage",errorMessage);
        map.put("errorStack",errorStack);
        map.put("pageTrack",pageTrack);
        map.put("stackTrack",stackTrack);
        if (!TextUtils.isEmpty(x5ErrorInfo)){
            map.put("x5ErrorInfo", x5ErrorInfo);
        }
        return map;
    }
}
