// Stand-in for the Douyin (TikTok China) open SDK: no Douyin app here, so nothing is installed or shared.
package com.bytedance.sdk.open.douyin;

/**
 * The SDK options (scrambled name used by the project): holds the client key that
 * d_2.b(activity, options) uses to make the API object.
 */
public class a_2 {
    final String clientKey;

    public a_2(String clientKey) {
        this.clientKey = clientKey;
    }
}
