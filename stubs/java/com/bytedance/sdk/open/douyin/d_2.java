// Stand-in for the Douyin (TikTok China) open SDK: no Douyin app here, so nothing is installed or shared.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

/** The API factory (scrambled name used by the project). */
public class d_2 {
    /** Makes the Douyin API object for the given options. */
    public static com.bytedance.sdk.open.douyin.delegate.a_2 b(Activity activity, a_2 options) {
        return new com.bytedance.sdk.open.douyin.delegate.a_2();
    }
}
