/*
 * Claims the ERROR_TIME code; handle takes no action and returns false to the registry's dispatch.
 */
package com.torbenia.wwdz.wwdznet.retrofit.code;

public class TimeErrorHandler extends ErrorCodeHandler {
    @Override
    public int[] getErrorCode() {
        return new int[]{Codes.ERROR_TIME.code};
    }

    @Override
    public boolean handle(String url, String method) {
        return false;
    }
}
