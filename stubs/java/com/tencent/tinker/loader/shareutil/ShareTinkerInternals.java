// Stand-in for the Tinker hot-fix SDK: no patch is ever loaded or applied; the app runs as shipped.
package com.tencent.tinker.loader.shareutil;

import android.content.Context;

/** The app runs in one process here, so there are no other processes to kill. */
public class ShareTinkerInternals {
    public static void killAllOtherProcess(Context context) {
    }
}
