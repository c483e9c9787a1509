// Stand-in for the Douyin (TikTok China) open SDK: no Douyin app here, so nothing is installed or shared.
package com.bytedance.sdk.open.aweme.base;

/** What a share request carries: an ImageObject or a VideoObject. */
public class MediaContent {
    public Object mMediaObject;
}
