/*
 * Static helpers for a media picker. They build a LocalMedia record from a file on disk, read
 * image and video orientation, generate media ids, pick cache directories, measure the screen,
 * look up app labels and save a rotated bitmap as JPEG. createLocalMedia chains several of them in
 * order: it picks a MIME type, reads size and duration, reads orientation through
 * getImageOrientation or getVideoOrientation, swaps width and height for sideways media, and then
 * stamps an id from generateMediaId. getCacheDirectory underlies the temp-file and temp-directory
 * helpers and creates directories on demand. No state is shared between calls.
 */
package com.torbenia.wwdz.android.mediaselect.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.exifinterface.media.ExifInterface;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.MediaUtils;
import com.yalantis.ucrop.util.MimeType;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.compressor.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class MediaFileUtils {

    /**
     * Scales dp by the system display density and adds 0.5 before the int cast, so the result
     * rounds to nearest; e.g. 4dp at density 2.75 is 11.0 + 0.5 = 11.5, giving 11.
     */
    public static int dpToPx(float value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Builds a LocalMedia for a file on disk with path and realPath both set to its absolute path;
     * the width and height swap further down relies on size having been read before orientation.
     */
    public static LocalMedia createLocalMedia(Context context, File cameraFile) {
        String path = cameraFile.getAbsolutePath();
        String mimeType;

        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(path);
        //本地显示path
        localMedia.setRealPath(path);

        // Videos get their MIME type from a lookup on a file Uri; anything else is guessed from
        // the path.
        if (TransitionHelper.isVideoPath(path)) {
            mimeType = MimeType.getMimeTypeFromMediaContentUri(context, Uri.fromFile(cameraFile));
        } else {
            mimeType = FileUtils.getMimeType(path);
        }
        localMedia.setSize(cameraFile.length());
        localMedia.setFileName(cameraFile.getName());

        //宽高
        if (PictureMimeType.isHasImage(mimeType)) {
            MediaExtraInfo size = MediaUtils.getImageSize(path);
            localMedia.setWidth(size.getWidth());
            localMedia.setHeight(size.getHeight());
        } else if (PictureMimeType.isHasVideo(mimeType)) {
            // Video width, height and duration all come from the same MediaExtraInfo read; images
            // get no duration.
            MediaExtraInfo size = MediaUtils.getVideoSize(context, cameraFile.getAbsolutePath());
            long duration = size.getDuration();
            localMedia.setDuration(duration);
            localMedia.setWidth(size.getWidth());
            localMedia.setHeight(size.getHeight());
        }

        //图片vidio的方向
        int orientation = 0;
        // Orientation stays 0 for any MIME type that is neither image nor video.
        if (PictureMimeType.isHasImage(mimeType)) {
            orientation = getImageOrientation(localMedia.getPath());
        } else if (PictureMimeType.isHasVideo(mimeType)) {
            if (PictureMimeType.isContent(localMedia.getPath())) {
                orientation = getVideoOrientation(
                        context, Uri.parse(localMedia.getPath()), null
                );
            } else {
                orientation = getVideoOrientation(null, null, localMedia.getPath());
            }
        }

        //旋转后宽高调转
        if (orientation == 6 || orientation == 8) {
            int w = localMedia.getWidth();
            localMedia.setWidth(localMedia.getHeight());
            localMedia.setHeight(w);
        }
        localMedia.setOrientation(orientation);


        // The id comes from generateMediaId, not from a MediaStore row.
        long id = generateMediaId();
        localMedia.setMimeType(mimeType);
        localMedia.setId(id);
        return localMedia;
    }

    /** The EXIF orientation of an image file (ExifInterface.ORIENTATION_*), 0 when unreadable. */
    public static int getImageOrientation(String path) {
        // A missing tag falls back to ORIENTATION_NORMAL (1), while an unreadable file yields 0,
        // so callers can tell the two apart.
        try {
            return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A video's rotation as the matching EXIF orientation (90 gives 6, 270 gives 8, else 0), read
     * from the content uri when given, else from the path.
     */
    private static int getVideoOrientation(Context context, Uri uri, String path) {
        // The retriever is released in finally on every path, including the early returns, and
        // errors from release are swallowed so they cannot replace the result.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (uri != null) {
                retriever.setDataSource(context, uri);
            } else {
                retriever.setDataSource(path);
            }
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Only the exact strings "90" and "270" map to an orientation; "180", "0" or a missing
            // key (null) all return 0.
            if ("90".equals(rotation)) {
                return ExifInterface.ORIENTATION_ROTATE_90;
            } else if ("270".equals(rotation)) {
                return ExifInterface.ORIENTATION_ROTATE_270;
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Only the picture_temp directory is created, not the file itself; the name is "wwdz" plus the
     * current millis with a .jpg extension, so two calls in the same millisecond return the same
     * path.
     */
    public static File createTempImageFile(Context context) {
        File cacheDir = getCacheDirectory(context, "picture_temp");
        return new File(cacheDir + "/wwdz" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * 生成媒体资源唯一标识
     */
    public static long generateMediaId() {
        // Math.random() is in [0,1), so 100 * (1 + r * 9) lies between 100 and 999 after the cast;
        // e.g. r = 0.5 gives 550, and the id is millis * 1000 + 550.
        int randomLength = (int) (100 * (1 + Math.random() * 9));
        return System.currentTimeMillis() * 1000 + randomLength;
    }


    /**
     * 获取当前应用名称
     */
    public static String getAppName(Context context) {
        return getAppLabel(context, context.getPackageName());
    }

    /**
     * 获取指定包名的应用名称
     */
    public static String getAppLabel(Context context, String pkgName) {
        // An empty or null package name returns "" without a PackageManager lookup.
        if (TextUtils.isEmpty(pkgName)) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            // An unknown package throws NameNotFoundException and yields ""; otherwise the label
            // is loaded through the PackageManager.
            return packageInfo == null ? null : packageInfo.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static File getCacheDirectory(Context context, String dirName) {
        File appCacheDir = null;
        boolean externalStorageAvailable;

        // On API 23 and up, the external cache is used only when WRITE_EXTERNAL_STORAGE is granted
        // at runtime; below 23 the permission is treated as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            externalStorageAvailable = false;
        } else {
            externalStorageAvailable = true;
        }
        if (externalStorageAvailable) {
            appCacheDir = context.getExternalCacheDir();
        }

        // 外部缓存目录不可用时使用内部缓存目录
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        // A null dirName returns the cache root itself rather than a subdirectory.
        if (dirName != null) {
            appCacheDir = new File(appCacheDir, dirName);
        }
        // mkdirs also creates any missing parent directories.
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }

    /**
     * Same picture_temp directory that createTempImageFile places its files in.
     */
    public static File getPictureTempDir(Context context) {
        File cacheDir = getCacheDirectory(context, "picture_temp");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Returns -1 when there is no WindowManager; on API 17 and up getRealSize measures the full
     * display including system bars, while older devices use getSize.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    /**
     * Same lookup as getScreenHeight, but returns the horizontal extent.
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    /**
     * The video_temp counterpart of getPictureTempDir.
     */
    public static File getVideoTempDir(Context context) {
        return getCacheDirectory(context, "video_temp");
    }


    /**
     * Takes a 0–3 code rather than the EXIF constants used elsewhere in this class: 1 rotates
     * 270°, 2 rotates 180° and 3 rotates 90° clockwise, while 0 or any other value saves the
     * bitmap unrotated; the JPEG is written at quality 100 and any failure is only logged.
     */
    public static void saveRotatedBitmap(Bitmap bitmap, File file, int orientation) {
        int angle = 0;
        switch (orientation) {
            case 0:
                break;
            case 1:
                angle = 270;
                break;
            case 2:
                angle = 180;
                break;
            case 3:
                angle = 90;
                break;
        }

        try {
            if (angle != 0) {
                // 创建操作图片用的 Matrix 对象
                Matrix m = new Matrix();
                // 执行图片的旋转动作
                m.postRotate(angle);
                // createBitmap with filtering returns a new bitmap, with swapped dimensions for
                // 90° and 270°; the input bitmap is left as it was.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }

            // try-with-resources closes the file stream even if compress throws; an existing file
            // at this path is overwritten.
            try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
