// Stand-in for the address selector's debug log helper (com.smarttop.library, shrunk name b.d).
package com.smarttop.library.b;

import android.util.Log;

/** a(tag, msg): debug log. */
public class d {
    public static void a(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
