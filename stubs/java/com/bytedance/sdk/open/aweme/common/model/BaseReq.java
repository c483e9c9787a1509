// Stand-in for the Douyin (TikTok China) open SDK: no Douyin app here, so nothing is installed or shared.
package com.bytedance.sdk.open.aweme.common.model;

/** A request that Douyin sends to this app. */
public class BaseReq {
}
