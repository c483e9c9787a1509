// Stand-in for the Tinker hot-fix SDK: no patch is ever loaded or applied; the app runs as shipped.
package com.tencent.tinker.lib.patch;

/** The patch algorithm handed to TinkerInstaller.install; this stand-in applies no patch. */
public class UpgradePatch {
    public UpgradePatch() {
    }
}
