/*
 * Handles both token error codes by queuing a task through ThreadUtils2 and returning false,
 * whatever that task later does.
 */
package com.torbenia.wwdz.wwdznet.retrofit.code;

import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.util.ThreadUtils2;

public class TokenErrorHandler extends ErrorCodeHandler {
    @Override
    public int[] getErrorCode() {
        return new int[]{Codes.ERROR_TOKEN_LOGIN.code, Codes.ERROR_TOKEN_INVAILD.code};
    }

    @Override
    public boolean handle(final String url, final String method) {
        // 异步调用
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                // The url argument, not a separate token value, is what checkToken receives.
                String token = url;
                WwdzNet.getInstance().getAdapter().checkToken(token);
            }
        });
        return false;
    }
}
