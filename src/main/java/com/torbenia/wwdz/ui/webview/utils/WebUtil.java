/*
 * Tests whether a URL contains the path /activity/agreementDetail anywhere in it; null or empty
 * input returns false.
 */
package com.torbenia.wwdz.ui.webview.utils;

import android.text.TextUtils;

public class WebUtil {

    public static boolean checkRedirectUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("/activity/agreementDetail")) {
            return true;
        }
        return false;
    }
}
