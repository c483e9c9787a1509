package com.torbenia.wwdz.uikit.utils;

import android.text.TextUtils;

import com.torbenia.wwdz.util.AppContextHolder;
import com.torbenia.wwdz.util.ToastUtils;

/**
 * Short toasts of the IM kit and the pages around it, shown through the app's ToastUtils on the
 * application context. Empty messages are not shown.
 */
public class ToastUtil {

    public static void show(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showToastText(AppContextHolder.getApplication(), message);
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToastMessage(CharSequence message) {
        show(message);
    }

    /** A hint toast (e.g. a jump target that is missing). */
    public static void showTip(String message) {
        show(message);
    }
}
