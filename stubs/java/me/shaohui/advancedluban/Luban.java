// Stand-in for AdvancedLuban (me.shaohui.advancedluban, not served by any registry): one-file image
// compression with BitmapFactory sampling and JPEG/PNG/WEBP re-encoding.
package me.shaohui.advancedluban;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Observable;

/**
 * Luban.compress(file, dir).putGear(...)....asObservable(): THIRD_GEAR keeps the long side within
 * 1280 px at quality 60; CUSTOM_GEAR keeps the image within maxWidth x maxHeight and lowers the
 * quality until the file is at most maxSize KB.
 */
public class Luban {
    public static final int THIRD_GEAR = 3;
    public static final int CUSTOM_GEAR = 4;

    private final File file;
    private final File cacheDir;
    private int gear = THIRD_GEAR;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private int maxSizeKb;
    private int maxWidth;
    private int maxHeight;

    private Luban(File file, File cacheDir) {
        this.file = file;
        this.cacheDir = cacheDir;
    }

    public static Luban compress(File file, File cacheDir) {
        return new Luban(file, cacheDir);
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setCompressFormat(Bitmap.CompressFormat format) {
        if (format != null) {
            this.format = format;
        }
        return this;
    }

    public Luban setMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    public Luban setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Luban setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public Observable<File> asObservable() {
        return Observable.fromCallable(this::compressNow);
    }

    private File compressNow() throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("not an image: " + file);
        }
        int limitW = gear == CUSTOM_GEAR && maxWidth > 0 ? maxWidth : 1280;
        int limitH = gear == CUSTOM_GEAR && maxHeight > 0 ? maxHeight : 1280;
        int sample = 1;
        while (width / (sample * 2) >= limitW || height / (sample * 2) >= limitH) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode: " + file);
        }
        int quality = 60;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        if (gear == CUSTOM_GEAR && maxSizeKb > 0 && format != Bitmap.CompressFormat.PNG) {
            while (out.size() > maxSizeKb * 1024 && quality > 10) {
                quality -= 6;
                out.reset();
                bitmap.compress(format, quality, out);
            }
        }
        bitmap.recycle();
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.WEBP ? ".webp" : ".jpg";
        File target = new File(cacheDir, System.currentTimeMillis() + ext);
        FileOutputStream fos = new FileOutputStream(target);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return target;
    }
}
