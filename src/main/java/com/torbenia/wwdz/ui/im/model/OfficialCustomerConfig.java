/*
 * Serializable holder for a session's avatar, qyAvatar, nickname, jump URL, session id and child
 * session ids. Every getter replaces null with an empty string or an immutable empty list, so
 * readers never receive null. The setters store whatever they are given, null included.
 */
package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class OfficialCustomerConfig implements Serializable {

    private String avatar;
    private List<String> childSessionIds;
    private String jumpUrl;
    private String nickName;
    private String qyAvatar;
    private String sessionId;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    /**
     * While the field is null, adding to the returned list throws UnsupportedOperationException,
     * because Collections.emptyList() is immutable. A non-null list comes back by reference, so
     * changes to it show up in this config.
     */
    public List<String> getChildSessionIds() {
        return childSessionIds == null ? Collections.emptyList() : childSessionIds;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public String getQyAvatar() {
        return qyAvatar == null ? "" : qyAvatar;
    }

    public String getSessionId() {
        return sessionId == null ? "" : sessionId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChildSessionIds(List<String> childSessionIds) {
        this.childSessionIds = childSessionIds;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQyAvatar(String qyAvatar) {
        this.qyAvatar = qyAvatar;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
