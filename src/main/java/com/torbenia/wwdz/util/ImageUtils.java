/*
 * Static helpers that capture views as bitmaps, scale bitmaps, read an image file's displayed
 * size, build QR code bitmaps, and write bitmaps to JPEG files on external storage. The save
 * helpers follow the same order: make sure the folder exists, compress into a FileOutputStream,
 * close it, and only then make the file visible to the media store. They do this through
 * MediaFileUtils, MediaStore.insertImage, or a scanner broadcast. On a null bitmap or an I/O
 * error, the String-returning savers give back null or "" instead of throwing.
 */
package com.torbenia.wwdz.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.king.zxing.util.CodeUtils;
import com.torbenia.wwdz.android.mediaselect.preview.save.MediaFileUtils;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.tracker.TrackUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@SuppressWarnings("ALL")
public class ImageUtils {

    /**
     * Returns its argument unchanged; saveViewAsImageWithToast calls it and ignores the result.
     */
    @Deprecated
    public static Bitmap identityBitmap(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * 从一个View截取一个Bitmap
     */
    public static Bitmap createViewBitmap(View v) {
        // Stays null when the view has zero width or height (for example, before layout) or when
        // the ARGB_8888 buffer cannot be allocated. The white fill means transparent parts of the
        // view come out white in a JPEG.
        Bitmap bitmap = null;
        try {
            int w = v.getWidth();
            int h = v.getHeight();
            if (w != 0 && h != 0) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                c.drawColor(Color.WHITE);
                v.draw(c);
            }
        } catch (OutOfMemoryError e) {
            // getStackTrace only fetches the trace, so the OutOfMemoryError is swallowed and null
            // is returned.
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * The two axes are scaled independently, so the aspect ratio is not kept: 200x100 scaled to
     * 100x100 gives factors 0.5 and 1.0. Passing true enables bilinear filtering.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int dsWidth, int dsHeight) {
        float scaleWidth = ((float) dsWidth) / bitmap.getWidth();
        float scaleHeight = ((float) dsHeight) / bitmap.getHeight();
        Matrix m = new Matrix();
        m.postScale(scaleWidth, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), m, true);
        return bitmap;
    }

    /**
     * 获取图片的宽高信息<br/>
     * 拍照后的图片 存在旋转角度的问题，这里返回时需要处理之
     *
     * @param filePath 文件路径
     * @return 图片的宽高信息
     */
    public static Pair<Integer, Integer> getImageSize(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the header is read, so no pixel memory is used.
        // decodeFile returns null but fills outWidth and outHeight, which are -1 if the file
        // cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int width = options.outWidth;
        int height = options.outHeight;

        // 解决拍照后的图片 存在旋转角度的问题
        int rotation = 1;
        // Starts at 1, the value of ORIENTATION_NORMAL, so the raw decoded size is kept if the
        // EXIF data cannot be read.
        try {
            ExifInterface exif = new ExifInterface(filePath);
            rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A 4000x3000 file tagged ROTATE_90 is reported as (3000, 4000), the size it has when
        // shown upright.
        if (rotation == ExifInterface.ORIENTATION_ROTATE_90
                || rotation == ExifInterface.ORIENTATION_ROTATE_270) {
            // 如果有角度，宽高互换
            width = options.outHeight;
            height = options.outWidth;
        }

        return new Pair<Integer, Integer>(width, height);
    }

    private static File ensureDirectory(String directory) {
        // mkdir creates only the last folder level and its result is not checked; the File is
        // returned either way.
        File f = new File(directory);
        if (!f.exists()) {
            f.mkdir();
        }
        return f;
    }

    public static Bitmap loadBitmap(String content) {
        // Builds a 600-pixel QR code with no base bitmap.
        return loadBitmapScaled(content, 600, null);
    }

    public static Bitmap loadBitmapScaled(String content, int width, Bitmap base) {
        // Passes content, width and the base bitmap straight to the zxing CodeUtils helper.
        return CodeUtils.createQRCode(content, width, base);
    }

    public static Bitmap drawViewToBitmap(View view) {
        // Same capture logic as createViewBitmap: null for a zero-sized view or on
        // OutOfMemoryError, and a white background under the view's drawing.
        Bitmap bitmap = null;
        try {
            int w = view.getWidth();
            int h = view.getHeight();
            if (w != 0 && h != 0) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                c.drawColor(Color.WHITE);
                view.draw(c);
            }
        } catch (OutOfMemoryError e) {
            e.getStackTrace();
        }
        return bitmap;
    }

    public static void recycleBitmaps(Bitmap... bitmaps) {
        try {
            for (Bitmap bitmap : bitmaps) {
                // Null entries and bitmaps that are already recycled are skipped, so a bitmap may
                // be passed more than once.
                if ((bitmap != null) && (!bitmap.isRecycled())) {
                    bitmap.recycle();
                }
            }
            // System.gc only asks the VM to collect the freed pixel memory; any exception in the
            // loop is printed and dropped.
            System.gc();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public static String writeBitmapToFile(String path, Bitmap bitmap, CompressFormat format, String name) {
        if (bitmap != null) {
            String extension = (format == CompressFormat.PNG) ? ".png" : ".jpg";
            // The path is joined by plain concatenation, so it must end with a separator. An empty
            // name becomes System.nanoTime(), for example "<path>123456789.jpg".
            String fileName = path + (TextUtils.isEmpty(name) ? System.nanoTime() : name) + extension;
            try {
                OutputStream stream = new FileOutputStream(fileName);
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(CompressFormat.JPEG, 100, stream);
                stream.close();
                // The scan runs only after the stream is closed, so the media scanner sees the
                // complete file.
                MediaFileUtils.scanMediaFile(AppContextHolder.getApplication(), fileName);
                return fileName;
            } catch (FileNotFoundException localFileNotFoundException) {
                localFileNotFoundException.printStackTrace();
                return null;
            } catch (IOException localIOException) {
                localIOException.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public static String writeBitmapToFileWithQuality(String path, Bitmap bitmap, CompressFormat format, String name, int index) {
        // The argument named index is passed on as the JPEG quality (0–100), with no gallery scan.
        return writeBitmapToDirectory(path, bitmap, format, name, index, false);
    }

    public static String writeBitmapToDirectory(String path, Bitmap bitmap, CompressFormat format, String name, int quality, boolean beAddGallery) {
        String directory;
        directory = path;
        if (directory == null) {
            // A null path falls back to DCIM/Camera on external storage. The trailing separator
            // lets the file name be appended directly.
            directory = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        }

        if (bitmap != null) {
            String extension = (format == CompressFormat.PNG) ? ".png" : ".jpg";
            // 保证文件夹存在
            File file = new File(directory);
            if (!file.exists()) {
                // mkdirs also creates missing parent folders, unlike ensureDirectory.
                file.mkdirs();
            }
            String fileName = directory + (TextUtils.isEmpty(name) ? System.nanoTime() : name) + extension;
            try {
                OutputStream stream = new FileOutputStream(fileName);
                bitmap.compress(CompressFormat.JPEG, quality, stream);
                stream.close();

                // The gallery scan and the success toast happen only when beAddGallery is true;
                // the file path is returned in both cases.
                if (beAddGallery) {
                    // 保存到相册
                    MediaFileUtils.scanMediaFile(AppContextHolder.getApplication(), fileName);
                    ToastUtil.showToastMessage("图片保存成功");
                }
                return fileName;
            } catch (FileNotFoundException localFileNotFoundException) {
                localFileNotFoundException.printStackTrace();
                return null;
            } catch (IOException localIOException) {
                localIOException.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public static String saveViewAsImage(Activity activity, View shareview) {
        return saveViewAsImageWithToast(activity, shareview, true);
    }

    /**
     * 将View保存为图片并写入相册
     */
    public static String saveViewAsImageWithToast(Activity activity, View shareview, boolean beShowToast) {
        //没有权限则返回
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This check runs only on API 23 and above. When requestPermissionsIfMissing returns
            // false, nothing is written and "" is returned, so the caller must call again once
            // access is granted.
            if (!PermissionUtil.requestPermissionsIfMissing(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE})) {
                return "";
            }
        }

        if (shareview == null) {
            return "";
        }
        // 写图片
        String filename = "wwdz_" + System.currentTimeMillis() + ".jpg";
        // The file goes into a folder under the external storage root, named with the current
        // milliseconds, for example "wwdz_1700000000000.jpg".
        String savePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/com.torbenia.wwdz/";
        // The drawing cache settings are paired with destroyDrawingCache, which runs after a
        // successful save.
        shareview.setDrawingCacheEnabled(true);
        shareview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);// 高质量绘制缓存
        shareview.setDrawingCacheBackgroundColor(Color.WHITE);
        File file = new File(ensureDirectory(savePath), filename);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // A null capture (zero-sized view or out of memory) deletes the empty file already
            // opened for writing and returns "".
            if (drawViewToBitmap(shareview) != null) {
                Bitmap bitmap = drawViewToBitmap(shareview);
                identityBitmap(bitmap);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } else {
                file.delete();
                return "";
            }
            fos.flush();
            fos.close();
            // insertImage copies the saved file into the media store, using the file name as both
            // title and description. That is why the local file can be deleted right after.
            MediaStore.Images.Media.insertImage(
                    activity.getContentResolver(), savePath + filename, filename,
                    filename);
            file.delete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            // Other exceptions are logged, and the method returns "".
            Log.e("异常", String.valueOf(e.getMessage()));
            return "";
        } finally {
            // This second close follows the close in the try block; closing an already closed
            // stream has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        }
        // 销毁绘制缓存
        shareview.destroyDrawingCache();
        if (beShowToast) {
            ToastUtil.showToastMessage("图片已保存到手机相册~");
        }

        return savePath + filename;
    }

    public static void saveBitmapToGallery(final Context context,
                                           final Bitmap bitmap) {
        // The target is <external storage>/<package name>/images/<millis>.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        File path = new File(Environment.getExternalStorageDirectory(),
                AppContextHolder.getPackageName());
        File extDir = new File(path, "images");
        File imgFile = null;
        // If the folder can neither be made nor already exists, imgFile stays null.
        // FileOutputStream then throws, the catch below prints it, and the method returns without
        // saving.
        if (extDir.mkdirs() || extDir.isDirectory()) {
            imgFile = new File(extDir, fileName);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imgFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // On KitKat and above, the single file is scanned and its content URI is broadcast
            // when the scan completes. Older versions broadcast MEDIA_MOUNTED for the whole parent
            // folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(context, new String[]{imgFile.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(uri);
                                context.sendBroadcast(intent);
                            }
                        });
            } else {
                File file = new File(imgFile.getParent());
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile()));
                context.sendBroadcast(scanIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures during the gallery notification are reported through TrackUtil with a fixed
            // label; the JPEG itself is already written.
            TrackUtil.get().report().uploadTryCatch("画框装裱保存图片失败", e);
        }
    }
}
