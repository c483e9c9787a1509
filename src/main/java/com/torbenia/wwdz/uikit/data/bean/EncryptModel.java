/*
 * Gson payload carrying an app version, content, a signature, a signature version and a timestamp,
 * each serialized under the JSON key in its annotation. Values go in through setters only; with no
 * getters, they leave the object only through Gson serialization or toString, which prints every
 * field including content and sign.
 */
package com.torbenia.wwdz.uikit.data.bean;

import com.google.gson.annotations.SerializedName;

public class EncryptModel {

    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("content")
    private String content;
    @SerializedName("sign")
    private String sign;
    @SerializedName("signVersion")
    private String signVersion;
    /**
     * A primitive long, so an unset timestamp serializes as 0, while unset string fields are null
     * and Gson omits them by default.
     */
    @SerializedName("timestamp")
    private long timestamp;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignVersion(String signVersion) {
        this.signVersion = signVersion;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "EncryptModel{" +
                "appVersion='" + appVersion + '\'' +
                ", content='" + content + '\'' +
                ", sign='" + sign + '\'' +
                ", signVersion='" + signVersion + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
