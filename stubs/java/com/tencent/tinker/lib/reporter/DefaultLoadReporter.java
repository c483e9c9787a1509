// Stand-in for the Tinker hot-fix SDK: no patch is ever loaded or applied; the app runs as shipped.
package com.tencent.tinker.lib.reporter;

import android.content.Context;
import android.util.Log;

import java.io.File;

/** Base load reporter: logs the event. */
public class DefaultLoadReporter implements LoadReporter {
    protected final Context context;

    public DefaultLoadReporter(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadFileMd5Mismatch(File file, int fileType) {
        Log.w("Tinker.LoadReporter", "md5 mismatch: " + file + " type " + fileType);
    }
}
