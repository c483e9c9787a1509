package com.torbenia.wwdz.util.glide;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's image and file caches: memory trimming, the size shown in settings, and clearing.
 */
public class CacheManager {

    private static volatile CacheManager instance;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops Glide's memory caches. Glide allows this on the main thread only, so other threads do
     * nothing.
     */
    public void clearMemoryCache(Context context) {
        if (context == null || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        Glide.get(context).clearMemory();
    }

    /**
     * Shrinks Glide's memory caches as for a moderate trim level.
     */
    public void trimMemory(Context context) {
        if (context == null || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        Glide.get(context).trimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE);
    }

    /**
     * The native cache size plus extraMb megabytes reported by another part of the app (the
     * Flutter side), formatted like "12.50MB".
     */
    public String getCacheSize(Context context, int extraMb) {
        double bytes = getNativeCacheBytes(context) + (double) extraMb * 1024 * 1024;
        return formatSize(bytes);
    }

    /**
     * The native cache size alone, formatted like "12.50MB".
     */
    public String getTotalCacheSize(Context context) {
        return formatSize(getNativeCacheBytes(context));
    }

    /**
     * Deletes Glide's disk cache and the app's cache folders. Does disk work: call it off the main
     * thread.
     */
    public void clearCache(Context context) {
        if (context == null) {
            return;
        }
        Glide.get(context).clearDiskCache();
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private long getNativeCacheBytes(Context context) {
        if (context == null) {
            return 0;
        }
        // Glide's disk cache lives inside getCacheDir(), so it is counted there.
        return folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }

    /**
     * Bytes as B, KB, MB or GB with two decimals ("0.00KB" for an empty cache).
     */
    private static String formatSize(double bytes) {
        double kb = bytes / 1024;
        if (kb < 1) {
            return "0.00KB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return round(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return round(mb) + "MB";
        }
        return round(gb) + "GB";
    }

    private static String round(double value) {
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
