// Stand-in for the address selector's LogPrinter (com.smarttop.library.util).
package com.smarttop.library.util;

import android.util.Log;

/** log(tag, msg): debug log. */
public class LogPrinter {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
