/*
 * Handles the app-version error code by passing the method argument to the adapter's updateApp,
 * then returning false to the registry's dispatch.
 */
package com.torbenia.wwdz.wwdznet.retrofit.code;

import com.torbenia.wwdz.wwdznet.WwdzNet;

public class AppVersionErrorHandler extends ErrorCodeHandler {
    @Override
    public int[] getErrorCode() {
        return new int[]{Codes.ERROR_SERVICE_APP_VERSION.code};
    }

    @Override
    public boolean handle(String url, String method) {
        WwdzNet.getInstance().getAdapter().updateApp(method);
        return false;
    }
}
