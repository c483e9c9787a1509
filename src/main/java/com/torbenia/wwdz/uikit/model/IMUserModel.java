package com.torbenia.wwdz.uikit.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A user's IM profile as read by IMProfileUtils: id, nickname, face url and the profile's custom
 * fields (raw bytes, read with IMProfileUtils.getCustomString).
 */
public class IMUserModel implements Serializable {

    private String userId;
    private String nickName;
    private String faceUrl;
    private transient Map<String, byte[]> customInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo;
    }
}
