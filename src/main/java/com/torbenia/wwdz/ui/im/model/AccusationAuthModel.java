package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

/**
 * Whether the user may report the chat partner (auth); msg says why not.
 */
public class AccusationAuthModel implements Serializable {

    private boolean auth;
    private String msg;

    public boolean isAuth() {
        return auth;
    }

    public String getMsg() {
        return msg;
    }
}
