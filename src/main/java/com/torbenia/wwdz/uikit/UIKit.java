/*
 * Static facade over ImMessageCenter: every method forwards its arguments unchanged to one
 * ImMessageCenter call and returns that call's result. The class holds no state of its own, so any
 * rules on call order are ImMessageCenter's.
 */
package com.torbenia.wwdz.uikit;

import android.content.Context;

import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.base.UIKitListener;
import com.torbenia.wwdz.uikit.config.SdkConfigHolder;

public class UIKit {

    /**
     * Pairs with unregisterCallback, which passes the same listener object to removeListener.
     */
    public static void registerCallback(UIKitListener listener) {
        ImMessageCenter.addListener(listener);
    }

    public static Context getContext() {
        return ImMessageCenter.getContext();
    }

    public static SdkConfigHolder getConfig() {
        return ImMessageCenter.getConfig();
    }

    public static void initialize(Context context, int sdkAppID, SdkConfigHolder configs) {
        ImMessageCenter.init(context, sdkAppID, configs);
    }

    public static boolean isInitialized() {
        return ImMessageCenter.isInitialized();
    }

    public static void setUserInfo(String userId, String userSign, DataCallback dataCallback) {
        ImMessageCenter.setUserInfo(userId, userSign, dataCallback);
    }

    public static void unregisterCallback(UIKitListener listener) {
        ImMessageCenter.removeListener(listener);
    }

    public static void release() {
        ImMessageCenter.release();
    }

}
