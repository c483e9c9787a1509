package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

/**
 * A staff account a chat can be handed over to: id, name, avatar, role text and whether it is
 * online.
 */
public class TurnAccountModel implements Serializable {

    private String userId;
    private String nickName;
    private String avatar;
    private String identity;
    private boolean online;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIdentity() {
        return identity;
    }

    public boolean getOnline() {
        return online;
    }
}
