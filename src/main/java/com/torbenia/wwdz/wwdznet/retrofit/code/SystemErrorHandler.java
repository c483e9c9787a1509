/*
 * Claims ERROR_SYSTEM_OTHER and ERROR_UNKOWN_OTHER together; handle takes no action and returns
 * false to dispatch.
 */
package com.torbenia.wwdz.wwdznet.retrofit.code;

public class SystemErrorHandler extends ErrorCodeHandler {
    @Override
    public int[] getErrorCode() {
        return new int[]{Codes.ERROR_SYSTEM_OTHER.code, Codes.ERROR_UNKOWN_OTHER.code};
    }

    @Override
    public boolean handle(String url, String method) {
        return false;
    }
}
