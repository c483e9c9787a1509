package com.torbenia.wwdz.compressor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * File helpers of the compressors and the media selector.
 */
public class FileUtils {
    private static final String DEFAULT_DIR = "compress";
    private static final String DEFAULT_MIME_TYPE = "image/jpeg";

    private FileUtils() {
    }

    /**
     * Output directory used when the compress config names none (the cache directory).
     */
    public static File getDefaultDir(Context context) {
        return getCacheDir(context);
    }

    /**
     * The compressor's working directory ("compress" under the app cache), created if missing.
     */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), DEFAULT_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes a file, or a directory with everything in it. True when nothing is left.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Mime type of a local file: from the extension when it is known (heic/heif included), else from
     * the decoded image header, else "image/jpeg".
     */
    public static String getMimeType(String path) {
        if (TextUtils.isEmpty(path)) {
            return DEFAULT_MIME_TYPE;
        }
        int dot = path.lastIndexOf('.');
        if (dot >= 0 && dot < path.length() - 1) {
            String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
            if ("heic".equals(ext) || "heif".equals(ext)) {
                return "image/" + ext;
            }
            String byExt = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (!TextUtils.isEmpty(byExt)) {
                return byExt;
            }
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (!TextUtils.isEmpty(options.outMimeType)) {
                return options.outMimeType;
            }
        } catch (Throwable ignored) {
        }
        return DEFAULT_MIME_TYPE;
    }
}
