/*
 * Error-code handler that claims code 444. It sends the application to the force-update screen and
 * returns false from handle.
 */
package com.torbenia.wwdz.net;

import com.torbenia.lib.router.Globals;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.wwdznet.retrofit.code.ErrorCodeHandler;

public class WwdzForceUpdateHandler extends ErrorCodeHandler {
    @Override
    public boolean handle(String errorCode, String msg) {
        WWDZRouterJump.toForceUpdate(Globals.getApplication());
        return false;
    }

    @Override
    public int[] getErrorCode() {
        return new int[]{444};
    }
}
