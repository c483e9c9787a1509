/*
 * Serializable network error record with connection type, HTTP code and message, request details,
 * elapsed time, extra data and page and path tracks; toMap flattens it into a map keyed by field
 * name.
 */
package com.torbenia.wwdz.tracker.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NetErrModel implements Serializable {

    private String netType;         //网络状态
    private String httpCode;        //错误编码
    private String httpMessage;     //错误信息
    private String requestUrl;      //请求链接
    private String requestMethod;   //请求方法
    private String requestHeaders;  //请求头
    /**
     * Defaults to 0 when never set; the unit is not fixed by this class.
     */
    private long duration = 0;     //耗时
    /**
     * Kept by reference: setOtherData and getOtherData share the caller's map, and toMap nests
     * that same map as a value.
     */
    private Map<String,Object> otherData; //其他数据
    private String pageTrack;       //页面轨迹
    private String pathTrack;       //路径轨迹

    public long getDuration() {
        return duration;
    }

    public String getHttpCode() {
        return httpCode;
    }

    public String getHttpMessage() {
        return httpMessage;
    }

    public String getNetType() {
        return netType;
    }

    public Map<String, Object> getOtherData() {
        return otherData;
    }

    public String getPageTrack() {
        return pageTrack;
    }

    public String getPathTrack() {
        return pathTrack;
    }

    public String getRequestHeaders() {
        return requestHeaders;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHttpCode(String httpCode) {
        this.httpCode = httpCode;
    }

    public void setHttpMessage(String httpMessage) {
        this.httpMessage = httpMessage;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setOtherData(Map<String, Object> otherData) {
        this.otherData = otherData;
    }

    public void setPageTrack(String pageTrack) {
        this.pageTrack = pageTrack;
    }

    public void setPathTrack(String pathTrack) {
        this.pathTrack = pathTrack;
    }

    public void setRequestHeaders(String requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * Returns a new HashMap with nine fields put even when null and otherData nested under its own
     * key only when non-null, so the map holds nine entries without otherData and ten with it.
     */
    public Map<String, Object> toMap(){
        Map<String, Object> map = new HashMap<>();
        map.put("netType", netType);
        map.put("httpCode", httpCode);
        map.put("httpMessage", httpMessage);
        map.put("requestUrl", requestUrl);
        map.put("requestMethod", requestMethod);
        map.put("requestHeaders", requestHeaders);
        // Autoboxed to Long, so readers of the map should cast the value to Long, not Integer.
        map.put("duration", duration);
        if (otherData != null){
            map.put("otherData", otherData);
        }
        map.put("pageTrack", pageTrack);
        map.put("pathTrack", pathTrack);
        return map;
    }
}
