package com.torbenia.wwdz.uikit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.torbenia.wwdz.uikit.UIKit;
import com.torbenia.wwdz.util.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File names, folders and path/uri conversion of the IM kit: makes the kit's folders (PathConstants),
 * names new photo/video files, saves bitmaps, resolves content uris to paths and back.
 */
public class FileNameUtils {

    private static final String PROVIDER_SUFFIX = ".provider";

    private static Context context() {
        Context c = UIKit.getContext();
        return c != null ? c : AppContextHolder.getApplication();
    }

    /** Makes the kit's folders (records, downloads, images, videos, sounds, crash logs, files). */
    public static void init() {
        mkdirs(PathConstants.recordDir);
        mkdirs(PathConstants.imageDir);
        mkdirs(PathConstants.videoDir);
        mkdirs(PathConstants.soundDir);
        mkdirs(PathConstants.crashDir);
        mkdirs(PathConstants.imFileDir);
    }

    /** Makes the download folders used to cache pictures and files of a chat. */
    public static void initCache() {
        mkdirs(PathConstants.imageDir);
        mkdirs(PathConstants.videoDir);
        mkdirs(PathConstants.imFileDir);
    }

    private static boolean mkdirs(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        File f = new File(dir);
        return f.isDirectory() || f.mkdirs();
    }

    private static String timeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
    }

    /** Name for a new picture file, e.g. "IMG_20200101_120000_000.jpg". */
    public static String createFileName() {
        return "IMG_" + timeStamp() + ".jpg";
    }

    /** Name for a new video file, e.g. "VID_20200101_120000_000.mp4". */
    public static String getVideoFileName() {
        return "VID_" + timeStamp() + ".mp4";
    }

    /** Writes the bitmap as JPEG into the kit's image folder and returns the file's path (null on failure). */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        mkdirs(PathConstants.imageDir);
        File file = new File(PathConstants.imageDir, createFileName());
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(out);
        }
    }

    /**
     * A local path for the picture: a local path is returned as is, a web address is downloaded
     * (blocking; call off the main thread) and the cached file's path returned.
     */
    public static String loadImage(String path) throws Exception {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            File file = Glide.with(context()).asFile().load(path).submit().get();
            return file.getAbsolutePath();
        }
        if (path.startsWith("file://") || path.startsWith("content://")) {
            return getPathFromUri(Uri.parse(path));
        }
        return path;
    }

    /** Deletes a file (or a folder with its contents); true when nothing is left. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path);
        if (f.isDirectory()) {
            clearDirectory(f);
        }
        return !f.exists() || f.delete();
    }

    /** Deletes everything inside dir, keeping dir itself. */
    public static void clearDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clearDirectory(child);
            }
            child.delete();
        }
    }

    /** A uri other apps may read for file (through the app's file provider, or a file uri if that fails). */
    public static Uri getFileUri(Context context, File file) {
        if (file == null) {
            return null;
        }
        Context c = context != null ? context : context();
        try {
            return FileProvider.getUriForFile(c, c.getPackageName() + PROVIDER_SUFFIX, file);
        } catch (Exception e) {
            return Uri.fromFile(file);
        }
    }

    public static Uri getUriFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return getFileUri(context(), new File(path));
    }

    /** Same as getPathFromUri. */
    public static String getFilePath(Uri uri) {
        return getPathFromUri(uri);
    }

    /**
     * The file path of a uri: file uris give their path, media content uris their data column; other
     * content uris are copied into the kit's file folder and that copy's path is returned.
     */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return uri.toString();
        }
        ContentResolver resolver = context().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (idx >= 0) {
                    String data = cursor.getString(idx);
                    if (!TextUtils.isEmpty(data) && new File(data).exists()) {
                        return data;
                    }
                }
            }
        } catch (Exception ignored) {
            // fall through to copying the content
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyToFileDir(resolver, uri);
    }

    private static String copyToFileDir(ContentResolver resolver, Uri uri) {
        mkdirs(PathConstants.imFileDir);
        String name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name) || name.contains("/")) {
            name = "file_" + timeStamp();
        }
        File out = new File(PathConstants.imFileDir, name);
        InputStream in = null;
        OutputStream os = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
            close(os);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
