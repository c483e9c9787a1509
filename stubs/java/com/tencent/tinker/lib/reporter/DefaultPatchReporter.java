// Stand-in for the Tinker hot-fix SDK: no patch is ever loaded or applied; the app runs as shipped.
package com.tencent.tinker.lib.reporter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

/** Base patch reporter: logs each event; subclasses add their own handling. */
public class DefaultPatchReporter {
    private static final String TAG = "Tinker.PatchReporter";
    protected final Context context;

    public DefaultPatchReporter(Context context) {
        this.context = context;
    }

    public void onPatchServiceStart(Intent intent) {
        Log.i(TAG, "patch service start");
    }

    public void onPatchPackageCheckFail(File patchFile, int errorCode) {
        Log.w(TAG, "package check fail " + patchFile + " code " + errorCode);
    }

    public void onPatchVersionCheckFail(File patchFile, SharePatchInfo oldPatchInfo, String patchFileVersion) {
        Log.w(TAG, "version check fail " + patchFile + " version " + patchFileVersion);
    }

    public void onPatchTypeExtractFail(File patchFile, File extractTo, String filename, int fileType) {
        Log.w(TAG, "extract fail " + patchFile + " " + filename + " type " + fileType);
    }

    public void onPatchDexOptFail(File patchFile, List<File> dexFiles, Throwable t) {
        Log.w(TAG, "dexopt fail " + patchFile, t);
    }

    public void onPatchResult(File patchFile, boolean success, long cost) {
        Log.i(TAG, "patch result " + patchFile + " success " + success + " cost " + cost);
    }

    public void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
        Log.w(TAG, "patch info corrupted " + patchFile + " " + oldVersion + " -> " + newVersion);
    }

    public void onPatchException(File patchFile, Throwable e) {
        Log.w(TAG, "patch exception " + patchFile, e);
    }
}
