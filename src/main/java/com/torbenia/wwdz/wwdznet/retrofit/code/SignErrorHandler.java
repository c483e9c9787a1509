/*
 * Claims the ERROR_SIGN code; handle takes no action and returns false to the registry's dispatch.
 */
package com.torbenia.wwdz.wwdznet.retrofit.code;

public class SignErrorHandler extends ErrorCodeHandler {
    @Override
    public int[] getErrorCode() {
        return new int[]{Codes.ERROR_SIGN.code};
    }

    @Override
    public boolean handle(String url, String method) {
        return false;
    }
}
