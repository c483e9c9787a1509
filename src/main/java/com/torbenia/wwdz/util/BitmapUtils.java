package com.torbenia.wwdz.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for the share cards and uploads: drawing a view into a bitmap, shrinking bitmaps
 * for WeChat, saving bitmaps/views to files or the photo album, and re-compressing picture files.
 */
public class BitmapUtils {

    /** WeChat refuses mini-program / share thumbnails above 128 KB. */
    private static final int SHARE_MAX_BYTES = 128 * 1024;

    /**
     * Draws the view as it is laid out now. A view that was never laid out is measured at its
     * wrap size first. White background, so transparent cards don't turn black in JPEG.
     */
    public static Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Shrinks the bitmap until its JPEG form fits WeChat's 128 KB thumbnail limit: lowers the
     * quality first, then halves the size. The input is returned as it is when it already fits.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        Bitmap current = bitmap;
        int quality = 100;
        byte[] bytes = toJpeg(current, quality);
        while (bytes.length > SHARE_MAX_BYTES) {
            if (quality > 40) {
                quality -= 10;
            } else {
                int w = Math.max(1, current.getWidth() / 2);
                int h = Math.max(1, current.getHeight() / 2);
                current = Bitmap.createScaledBitmap(current, w, h, true);
                if (w == 1 && h == 1) {
                    break;
                }
            }
            bytes = toJpeg(current, quality);
        }
        if (current == bitmap && quality == 100) {
            return bitmap;
        }
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return result == null ? current : result;
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * A software ARGB_8888 copy, so the result can be saved and kept after the source (e.g. a
     * player snapshot) is recycled by its owner. null stays null.
     */
    public static Bitmap convertBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        return copy == null ? bitmap : copy;
    }

    public static String saveBitmap(String dir, Bitmap bitmap, Bitmap.CompressFormat format, String name) {
        return saveBitmap(dir, bitmap, format, name, 100, false);
    }

    public static String saveBitmap(String dir, Bitmap bitmap, Bitmap.CompressFormat format, String name, int quality) {
        return saveBitmap(dir, bitmap, format, name, quality, false);
    }

    /**
     * Writes the bitmap to dir/name + time stamp + extension and returns the path ("" on failure).
     * A null dir means the photo album (AppUtils.getCameraPath()); addToGallery then also tells
     * the media scanner, so the picture shows up in the gallery.
     */
    public static String saveBitmap(String dir, Bitmap bitmap, Bitmap.CompressFormat format, String name, int quality, boolean addToGallery) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        String folder = TextUtils.isEmpty(dir) ? AppUtils.getCameraPath() : dir;
        File parent = new File(folder);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.WEBP ? ".webp" : ".jpg";
        File file = new File(parent, (name == null ? "" : name) + System.nanoTime() + ext);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (addToGallery) {
            scanFile(App.getInstance(), file);
        }
        return file.getAbsolutePath();
    }

    /**
     * Saves the view as a JPEG in the photo album and returns the path ("" on failure).
     * notifyGallery also sends the media scan; callers that pass false send it themselves.
     */
    public static String saveViewToGallery(Activity activity, View view, boolean notifyGallery) {
        if (activity == null || activity.isFinishing()) {
            return "";
        }
        Bitmap bitmap = captureView(view);
        if (bitmap == null) {
            return "";
        }
        String path = saveBitmap(null, bitmap, Bitmap.CompressFormat.JPEG, "share_", 100, false);
        bitmap.recycle();
        if (notifyGallery && !TextUtils.isEmpty(path)) {
            scanFile(activity, new File(path));
        }
        return path;
    }

    /** Saves the view to the photo album, makes the gallery see it and tells the user. */
    public static void saveViewToAlbum(Activity activity, View view) {
        String path = saveViewToGallery(activity, view, true);
        if (!TextUtils.isEmpty(path)) {
            ToastUtil.showToastResId(R.string.photos_image_save_hint);
        }
    }

    private static void scanFile(Context context, File file) {
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    /**
     * Re-encodes the picture at srcPath as JPEG into dstPath (may be the same file), lowering the
     * quality until it is at most maxKb. Large pictures are first decoded at a reduced sample size
     * (long side about 1920 px). keepOriginalIfSmaller: leave the file alone when it is already
     * within maxKb.
     */
    public static void compressImage(String srcPath, String dstPath, int maxKb, boolean keepOriginalIfSmaller) throws IOException {
        File src = new File(srcPath);
        if (!src.exists()) {
            throw new IOException("file not found: " + srcPath);
        }
        if (keepOriginalIfSmaller && src.length() <= maxKb * 1024L && srcPath.equals(dstPath)) {
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longSide / (sample * 2) >= 1920) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + srcPath);
        }
        int quality = 90;
        byte[] bytes = toJpeg(bitmap, quality);
        while (bytes.length > maxKb * 1024L && quality > 10) {
            quality -= 10;
            bytes = toJpeg(bitmap, quality);
        }
        bitmap.recycle();
        FileOutputStream out = new FileOutputStream(dstPath);
        try {
            out.write(bytes);
            out.flush();
        } finally {
            out.close();
        }
    }
}
