// Stand-in for the Douyin (TikTok China) open SDK: no Douyin app here, so nothing is installed or shared.
package com.bytedance.sdk.open.aweme.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/** Receives what an intent from Douyin carries. */
public interface IApiEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);

    void onErrorIntent(Intent intent);
}
