// Stand-in for the Sina Weibo SDK: no Weibo app here, so it is not installed, nothing is shared and nobody is signed in.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Shares to the Weibo app. Weibo is not installed, so no post can reach an app and shareMessage
 * sends nothing.
 */
public class WbShareHandler {
    public WbShareHandler(Activity activity) {
    }

    /** Registering needs the Weibo app: false. */
    public boolean registerApp() {
        return false;
    }

    public boolean isWbAppInstalled() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }
}
