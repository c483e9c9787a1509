// Stand-in for the Tinker hot-fix SDK: no patch is ever loaded or applied; the app runs as shipped.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.reporter.LoadReporter;

import java.io.File;

/** Tinker's state for the process: installed once TinkerInstaller.install ran, never with a patch loaded. */
public class Tinker {
    private static Tinker instance;
    private static boolean installed;

    private final Context context;
    LoadReporter loadReporter;
    DefaultPatchReporter patchReporter;

    private Tinker(Context context) {
        this.context = context;
    }

    public static synchronized Tinker with(Context context) {
        if (instance == null) {
            instance = new Tinker(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    static void markInstalled() {
        installed = true;
    }

    public static boolean isTinkerInstalled() {
        return installed;
    }

    /** No patch is ever loaded. */
    public boolean isTinkerLoaded() {
        return false;
    }

    public boolean isEnabledForNativeLib() {
        return installed;
    }

    public boolean isTinkerLoadVerify() {
        return false; // only asked once a patch is loaded, which never happens
    }

    /** The load result exists only when a patch was loaded, so it is always null here. */
    public TinkerLoadResult getTinkerLoadResultIfPresent() {
        return null;
    }

    public LoadReporter getLoadReporter() {
        return loadReporter;
    }

    /** Removes the patch folder of this app (where a patch would be installed). */
    public void cleanPatch() {
        deleteAll(new File(context.getFilesDir(), "tinker"));
    }

    /** Removes the installed patch of that version: none is ever installed, so only the folder of that version goes. */
    public void cleanPatchByVersion(String version) {
        if (version != null) {
            deleteAll(new File(new File(context.getFilesDir(), "tinker"), version));
        }
    }

    private static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteAll(c);
            }
        }
        f.delete();
    }
}
