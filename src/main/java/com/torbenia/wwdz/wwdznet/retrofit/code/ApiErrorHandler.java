/*
 * Maps the API error code to a handler that takes no action and always returns false to dispatch.
 */
package com.torbenia.wwdz.wwdznet.retrofit.code;

public class ApiErrorHandler extends ErrorCodeHandler {
    @Override
    public int[] getErrorCode() {
        return new int[]{Codes.ERROR_API.code};
    }

    @Override
    public boolean handle(String url, String method) {
        return false;
    }
}
