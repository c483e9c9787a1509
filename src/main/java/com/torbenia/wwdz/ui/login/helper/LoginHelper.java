package com.torbenia.wwdz.ui.login.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.util.PreferenceUtil;

/**
 * Navigation and bookkeeping shared by the login pages.
 */
public class LoginHelper {

    public static final String KEY_LAST_LOGIN_PHONE = "key_last_login_phone";
    public static final String KEY_LAST_LOGIN_TIME = "key_last_login_time";

    /**
     * Opens the main page (the new style when the start-up switch selects it) on top of the
     * existing task, clearing the pages above it.
     *
     * @param finishCurrent also finish the calling page
     */
    public static void goMainPage(Activity activity, boolean finishCurrent) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AdSwitch.enabled ? MainNewActivity.class : MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        if (finishCurrent) {
            activity.finish();
        }
    }

    /**
     * Opens the url the login response asked for, from the page on top.
     */
    public static void jumpByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            BusinessRouter.jumpByUrl(top, url);
        }
    }

    /**
     * Remembers the phone number of the last successful SMS login (to prefill the next login).
     * The verification code is single-use and is not stored.
     */
    public static void saveLoginRecord(String phone, String smsCode) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        PreferenceUtil.getInstance().putString(KEY_LAST_LOGIN_PHONE, phone);
        PreferenceUtil.getInstance().putLong(KEY_LAST_LOGIN_TIME, System.currentTimeMillis());
    }
}
