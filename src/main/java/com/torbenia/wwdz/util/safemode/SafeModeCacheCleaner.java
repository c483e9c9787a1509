/*
 * Wipes app-local data as the repair step of safe mode. clearAll first clears the network cache
 * through NetDataUtil. It then empties the internal cache, files, shared_prefs and databases
 * directories and the external cache. Each directory goes through clearDirectory, which deletes
 * only the direct children of that one directory.
 */
package com.torbenia.wwdz.util.safemode;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.torbenia.wwdz.net.NetDataUtil;

import java.io.File;

public class SafeModeCacheCleaner {
    /**
     * 清除网络缓存、app 本地缓存、files、默认SharedPreference、数据库、外部缓存.
     */
    public static void clearAll(Context context) {
        clearNetCache(context);
        clearCache(context);
        clearFiles(context);
        clearSharedPrefs(context);
        clearDatabases(context);
        clearExternalCache(context);
    }

    /** 清除 /data/data/包名/databases 的数据库 */
    public static void clearDatabases(Context context) {
        // The path is built from the "/data/data/" prefix plus the package name rather than from a
        // Context directory method.
        clearDirectory(new File("/data/data/" + context.getPackageName() + "/databases"));
    }

    /** 清除 /sdcard/Android/data/<包名>/<cache> 的文件 */
    public static void clearExternalCache(Context context) {
        // The external cache is touched only while external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            clearDirectory(context.getExternalCacheDir());
        }
    }

    /** 清除 /data/data/包名/cache 文件夹 */
    public static void clearCache(Context context) {
        clearDirectory(context.getCacheDir());
    }

    /** 清除 /data/data/包名/files 文件夹 */
    public static void clearFiles(Context context) {
        clearDirectory(context.getFilesDir());
    }

    /** 清除网络缓存数据 */
    private static void clearNetCache(Context context) {
        NetDataUtil.clearCacheData();
    }

    /** 清除 /data/data/包名/shared_prefs 后缀的默认配置文件 */
    public static void clearSharedPrefs(Context context) {
        clearDirectory(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    /** 删除目录下的直接子项（不递归，不删除目录本身） */
    private static void clearDirectory(File dir) {
        try {
            // A null, missing or non-directory path is a no-op.
            if (dir == null || !(dir.exists()) || !(dir.isDirectory())) {
                return;
            }
            // If the listing or a delete throws, the exception is printed and the remaining
            // entries of this directory are skipped.
            File[] files = dir.listFiles();
            for (File file : files) {
                // File.delete removes files and empty folders only, so a non-empty subfolder stays
                // and logs "delete=false".
                boolean result = file.delete();
                Log.d("SafeModelClearData", "SafeModelClear: directory="+ dir + " , file=" + file + " -> delete=" + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
