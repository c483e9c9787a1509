package com.torbenia.wwdz.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Process;

import com.torbenia.wwdz.App;

import java.io.File;
import java.util.List;

/**
 * App-level facts (version, foreground state), the app's working folders, and a restart.
 * Every folder getter creates the folder when missing and ends with "/", so callers can append a
 * file name directly.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * True when this app's process is the one the user currently sees (foreground importance).
     */
    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The versionName of this app, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAppVersionName() {
        return getVersionName(App.getInstance());
    }

    /**
     * Opens the launcher activity on a fresh task and ends this process.
     */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * Pictures saved for the user: the public DCIM/Camera folder, so the gallery lists them.
     */
    public static String getCameraPath() {
        return ensureDir(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator);
    }

    /**
     * Temporary pictures (crops, share images, downloads before they are copied out).
     */
    public static String getCachePicturePath() {
        return ensureDir(getAppFilesRoot() + "picture" + File.separator);
    }

    /**
     * Log folder of the IM SDK.
     */
    public static String getImPath() {
        return ensureDir(getAppFilesRoot() + "imsdklogs" + File.separator);
    }

    /**
     * Where oversized IM logs are split into pieces before upload.
     */
    public static String getImSplitPath() {
        return ensureDir(getAppFilesRoot() + "imsdklogs_split" + File.separator);
    }

    /**
     * Log folder of the live (LiteAV) SDK.
     */
    public static String getLiteavLogPath() {
        return ensureDir(getAppFilesRoot() + "liteav" + File.separator + "log" + File.separator);
    }

    /**
     * The app's external files folder when available, else its internal files folder.
     */
    private static String getAppFilesRoot() {
        Context context = App.getInstance();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root.getAbsolutePath() + File.separator;
    }

    private static String ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }
}
