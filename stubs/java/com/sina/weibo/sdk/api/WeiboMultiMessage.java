// Stand-in for the Sina Weibo SDK: no Weibo app here, so it is not installed, nothing is shared and nobody is signed in.
package com.sina.weibo.sdk.api;

/** A Weibo post to share. */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
