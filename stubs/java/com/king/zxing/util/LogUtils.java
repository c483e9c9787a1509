// Stand-in for ZXingLite 1.x LogUtils (com.king.zxing.util).
package com.king.zxing.util;

import android.util.Log;

/** d(msg): debug log. */
public class LogUtils {
    public static void d(String msg) {
        Log.d("ZXingLite", String.valueOf(msg));
    }
}
