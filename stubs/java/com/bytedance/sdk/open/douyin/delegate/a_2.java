// Stand-in for the Douyin (TikTok China) open SDK: no Douyin app here, so nothing is installed or shared.
// Only this class is a stand-in; DouyinShareDelegate in this package is the project's own.
package com.bytedance.sdk.open.douyin.delegate;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;

/**
 * The Douyin API object (scrambled name used by the project; the roles follow from its callers):
 * a = handle an intent from Douyin, b = can Douyin share, c = send a share request.
 * Douyin is not installed, so no request can reach an app and c sends nothing.
 */
public class a_2 {
    /** Made by d_2.b. */
    public a_2() {
    }

    public boolean isAppInstalled() {
        return false;
    }

    /** Whether Douyin can take a share request: only when it is installed, and it is not. */
    public boolean b() {
        return false;
    }

    /** Sends a share request. No Douyin app can receive it, so it is not sent: false. */
    public boolean c(Share.Request request) {
        return false;
    }

    /** Handles an intent that should come from Douyin. None ever does here, so it is an error intent. */
    public boolean a(Intent intent, IApiEventHandler handler) {
        if (handler != null) {
            handler.onErrorIntent(intent);
        }
        return false;
    }
}
