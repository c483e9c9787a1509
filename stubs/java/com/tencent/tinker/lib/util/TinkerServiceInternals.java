// Stand-in for the Tinker hot-fix SDK: no patch is ever loaded or applied; the app runs as shipped.
package com.tencent.tinker.lib.util;

import android.content.Context;

/** There is never a separate patch process, so there is nothing to kill. */
public class TinkerServiceInternals {
    public static void killTinkerPatchServiceProcess(Context context) {
    }
}
