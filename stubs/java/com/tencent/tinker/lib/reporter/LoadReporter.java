// Stand-in for the Tinker hot-fix SDK: no patch is ever loaded or applied; the app runs as shipped.
package com.tencent.tinker.lib.reporter;

import java.io.File;

/** Receives events of loading a patch. */
public interface LoadReporter {
    void onLoadFileMd5Mismatch(File file, int fileType);
}
