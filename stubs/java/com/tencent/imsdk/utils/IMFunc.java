// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk.utils;

import android.os.Build;

/** Phone-maker checks, read from Build.MANUFACTURER / Build.BRAND. */
public class IMFunc {
    private static boolean is(String... names) {
        for (String n : names) {
            if (n.equalsIgnoreCase(Build.MANUFACTURER) || n.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBrandHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isBrandXiaoMi() {
        return is("xiaomi", "redmi");
    }

    public static boolean isBrandOppo() {
        return is("oppo", "realme");
    }

    public static boolean isBrandVivo() {
        return is("vivo");
    }
}
