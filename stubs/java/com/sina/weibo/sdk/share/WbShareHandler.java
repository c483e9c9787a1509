// Stand-in for the Sina Weibo SDK: no Weibo app here, so it is not installed, nothing is shared and nobody is signed in.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Shares to the Weibo app. Weibo is not installed unless a test says so with
 * setWbAppInstalled(true); no post can reach an app in any case, so shareMessage sends nothing.
 */
public class WbShareHandler {
    private static boolean wbAppInstalled;

    final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** For tests: pretend that Weibo is (or is not) installed. */
    public static void setWbAppInstalled(boolean installed) {
        wbAppInstalled = installed;
    }

    public boolean registerApp() {
        return wbAppInstalled;
    }

    public boolean isWbAppInstalled() {
        return wbAppInstalled;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }
}
