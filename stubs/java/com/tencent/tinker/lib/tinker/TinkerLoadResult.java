// Stand-in for the Tinker hot-fix SDK: no patch is ever loaded or applied; the app runs as shipped.
package com.tencent.tinker.lib.tinker;

import java.io.File;
import java.util.HashMap;

/** What a patch load produced; with no patch loaded Tinker never hands one out. */
public class TinkerLoadResult {
    public File libraryDirectory;
    public HashMap<String, String> libs;
}
