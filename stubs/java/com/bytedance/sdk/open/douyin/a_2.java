// Stand-in for the Douyin (TikTok China) open SDK: no Douyin app here, so nothing is installed or shared.
package com.bytedance.sdk.open.douyin;

/**
 * The SDK options (scrambled name used by the project), made with the client key and handed to
 * d_2.b(activity, options). Nothing here reads the key: there is no Douyin service to show it to.
 */
public class a_2 {
    public a_2(String clientKey) {
    }
}
