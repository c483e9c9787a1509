package com.torbenia.wwdz.uikit.user;

import java.io.Serializable;

/**
 * An IM user as shown on a chat entry: id, nickname and avatar.
 */
public class UserBean implements Serializable {

    private String userId;
    private String nickName;
    private String faceUrl;

    public UserBean(String userId, String nickName, String faceUrl) {
        this.userId = userId;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
