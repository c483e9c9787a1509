// Stand-in for the Alibaba Cloud one-key (carrier number) login SDK: no carrier gateway here, so nobody is signed in and every token request fails.
package com.mobile.auth.gatewayauth;

/** Gets the result of fetching the number ahead of the login page. */
public interface PreLoginResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String code, String msg);
}
