/*
 * Mutable holder for the six values a request signature is computed from. AuthHeaderInterceptor
 * and CommonParams fill it, and SignGenerator reads it. No field is validated, so any of them can
 * be null. time must hold epoch seconds as a decimal string, because SignGenerator parses it with
 * Long.parseLong.
 */
package com.torbenia.wwdz.wwdznet.signing;

public class SignData {

    private String body;
    private String deviceId;
    private String path;
    private String time;
    private String token;
    private String traceId;

    public String getBody() {
        return this.body;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getPath() {
        return this.path;
    }

    public String getTraceId() {
        return this.traceId;
    }

    public String getToken() {
        return this.token;
    }

    public String getTime() {
        return time;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
