// Stand-in for the Douyin (TikTok China) open SDK: no Douyin app here, so nothing is installed or shared.
package com.bytedance.sdk.open.aweme.common.model;

/** Douyin's answer to a request of this app. */
public class BaseResp {
    public int errorCode;
}
