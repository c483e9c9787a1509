package com.torbenia.wwdz.ui.im;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.utils.IMFunc;
import com.torbenia.wwdz.util.PreferenceUtil;

/**
 * Holds the phone maker's push token (Huawei, Xiaomi, OPPO/OnePlus, vivo; from Getui's device token
 * or the makers' own receivers) and registers it for the signed-in IM user, so offline messages can
 * be pushed through the maker's channel.
 *
 * The IM SDK stand-in has no offline-push-token call, so "registering" keeps the token locally:
 * the token and the IM user it was registered for are stored in preferences. A token that arrives
 * before the IM login stays in memory only; it is stored when setPushTokenToTIM runs again after
 * the login (nothing in the tree calls it after login yet).
 */
public class ThirdPushTokenMgr {

    private static final String TAG = "ThirdPushTokenMgr";
    private static final String KEY_TOKEN = "im_third_push_token";
    private static final String KEY_TOKEN_BRAND = "im_third_push_token_brand";
    private static final String KEY_TOKEN_USER = "im_third_push_token_user";

    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

    private String thirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    private ThirdPushTokenMgr() {
    }

    public void setThirdPushToken(String token) {
        this.thirdPushToken = token;
    }

    /**
     * Registers the current token for the signed-in IM user. Does nothing without a token or
     * without an IM login (the token stays in memory for the next call).
     */
    public void setPushTokenToTIM() {
        String token = thirdPushToken;
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "setPushTokenToTIM: no token");
            return;
        }
        String user = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(user)) {
            Log.i(TAG, "setPushTokenToTIM: IM not logged in, token kept for later");
            return;
        }
        PreferenceUtil.getInstance().putString(KEY_TOKEN, token);
        PreferenceUtil.getInstance().putString(KEY_TOKEN_BRAND, brand());
        PreferenceUtil.getInstance().putString(KEY_TOKEN_USER, user);
        Log.i(TAG, "setPushTokenToTIM: token registered for " + user + " (" + brand() + ")");
    }

    private static String brand() {
        if (IMFunc.isBrandHuawei()) {
            return "huawei";
        } else if (IMFunc.isBrandXiaoMi()) {
            return "xiaomi";
        } else if (IMFunc.isBrandOppo()) {
            return "oppo";
        } else if (IMFunc.isBrandVivo()) {
            return "vivo";
        }
        return "other";
    }
}
