/*
 * Opens the customer-service chat through a scheme URL from the IM configuration; the public
 * overloads pad missing arguments with empty strings and end in openServiceWithExtra, which passes
 * only the title on and reports any exception.
 */
package com.torbenia.wwdz.util;

import android.content.Context;
import android.text.TextUtils;

import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;

public class CustomerServiceUtil {
    /**
     * Falls back to a fixed conversation URL when the configured one is null or empty, and always
     * returns false.
     */
    private static boolean openImChat(Context context, String message) {
        String jumpUrl = IMConfigHelper.getInstance().getOfficialCustomerConfig2().getJumpUrl();
        if (TextUtils.isEmpty(jumpUrl)) {
            jumpUrl = "zdwh://wwdz/ext/conversation?selToID=32166671&chatType=1";
        }
        SchemeUtil.openUrl(context, jumpUrl);
        return false;
    }

    public static void openService(Context context) {
        openServiceWithUser(context, AccountUtil.getInstance().getServiceText2());
    }

    public static void openServiceWithUser(Context context, String user) {
        openServiceWithTitle(context, user, "");
    }

    public static void openServiceWithTitle(Context context, String user, String title) {
        openServiceWithContent(context, user, title, "");
    }

    public static void openServiceWithContent(Context context, String user, String title, String content) {
        openServiceWithExtra(context, user, title, content, "");
    }

    public static void openServiceWithExtra(Context context, String user, String title, String content, String extra) {
        try {
            // Since openImChat returns false, this return always runs.
            if (!openImChat(context, title)) return;

        } catch (Exception e) {
            e.printStackTrace();
            TrackUtil.get().report().uploadThrowable(e, "七鱼客服打开失败");
        }
    }

}
