// Stand-in for ZXingLite 1.x LogUtils (com.king.zxing.util, shrunk name b_2).
package com.king.zxing.util;

import android.util.Log;

/** b(msg): debug log. */
public class b_2 {
    public static void b(String msg) {
        Log.d("ZXingLite", String.valueOf(msg));
    }
}
