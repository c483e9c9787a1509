/*
 * Claims the ERROR_LACK_PARAMS and ERROR_PARAMS codes with one handler that takes no action and
 * returns false.
 */
package com.torbenia.wwdz.wwdznet.retrofit.code;

public class ParamsErrorHandler extends ErrorCodeHandler {
    @Override
    public int[] getErrorCode() {
        return new int[]{Codes.ERROR_LACK_PARAMS.code, Codes.ERROR_PARAMS.code};
    }

    @Override
    public boolean handle(String url, String method) {
        return false;
    }
}
