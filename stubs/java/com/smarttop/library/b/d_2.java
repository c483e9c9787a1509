// Stand-in for the address selector's log helper (com.smarttop.library, shrunk name b.d_2).
package com.smarttop.library.b;

import android.util.Log;

/** f(tag, msg) logs at info level, g(tag, msg) at debug level. */
public class d_2 {
    public static void f(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void g(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
