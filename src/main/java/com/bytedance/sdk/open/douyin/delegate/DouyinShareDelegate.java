/*
 * Declares the operations a share delegate offers: handling an incoming Intent with an event
 * handler, install and support checks, and sending a share request.
 */
package com.bytedance.sdk.open.douyin.delegate;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;

public interface DouyinShareDelegate {
    boolean handleIntent(Intent intent, IApiEventHandler iApiEventHandler);

    boolean isAppInstalled();

    boolean isSupported();

    boolean share(Share.Request request);
}
