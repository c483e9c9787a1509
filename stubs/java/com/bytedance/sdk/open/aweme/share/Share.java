// Stand-in for the Douyin (TikTok China) open SDK: no Douyin app here, so nothing is installed or shared.
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;

/** Share messages. */
public class Share {
    /** A share request; c is the media to share (the field name is the one the project uses). */
    public static class Request {
        public MediaContent c;
    }
}
