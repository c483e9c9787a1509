/*
 * Claims the ERROR_SERVICE_INVAILD, ERROR_SERVICE_EXCEPTION and ERROR_SERVICE_FORMAT codes; handle
 * takes no action beyond returning false to dispatch.
 */
package com.torbenia.wwdz.wwdznet.retrofit.code;

public class ServiceErrorHandler extends ErrorCodeHandler {
    @Override
    public int[] getErrorCode() {
        return new int[]{Codes.ERROR_SERVICE_INVAILD.code,
                Codes.ERROR_SERVICE_EXCEPTION.code,
                Codes.ERROR_SERVICE_FORMAT.code};
    }

    @Override
    public boolean handle(String url, String method) {
        return false;
    }
}
