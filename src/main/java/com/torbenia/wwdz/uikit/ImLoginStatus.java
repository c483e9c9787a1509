package com.torbenia.wwdz.uikit;

import com.tencent.imsdk.TIMManager;

/**
 * Whether the IM SDK currently holds a signed-in user.
 */
public class ImLoginStatus {

    /** SDK login status 1: logged in. */
    public static final int STATUS_LOGINED = 1;

    public static boolean isLogin() {
        return TIMManager.getInstance().getLoginStatus() == STATUS_LOGINED;
    }
}
