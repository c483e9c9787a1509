package com.torbenia.wwdz.wwdznet.signing;

/**
 * Holds the values SignGenerator signs. The token is stored without a prefix; SignGenerator adds
 * "Wwdz ". Time is the same seconds string sent as kl_t.
 */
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

    public void setBody(String str) {
        this.body = str;
    }

    public void setDeviceId(String str) {
        this.deviceId = str;
    }

    public void setPath(String str) {
        this.path = str;
    }

    public void setTime(String str) {
        this.time = str;
    }

    public void setToken(String str) {
        this.token = str;
    }

    public void setTraceId(String str) {
        this.traceId = str;
    }
}
