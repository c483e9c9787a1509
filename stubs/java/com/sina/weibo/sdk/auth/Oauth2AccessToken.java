// Stand-in for the Sina Weibo SDK: no Weibo app here, so it is not installed, nothing is shared and nobody is signed in.
package com.sina.weibo.sdk.auth;

/** A signed-in user's id and token. */
public class Oauth2AccessToken {
    private final String uid;
    private final String token;

    public Oauth2AccessToken(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
