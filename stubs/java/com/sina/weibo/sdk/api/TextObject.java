// Stand-in for the Sina Weibo SDK: no Weibo app here, so it is not installed, nothing is shared and nobody is signed in.
package com.sina.weibo.sdk.api;

/** Text part of a Weibo post. */
public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
