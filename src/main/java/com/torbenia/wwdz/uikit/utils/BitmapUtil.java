/*
 * Measures, shrinks and saves Android bitmaps. getBitmapSize computes the pixel buffer size from
 * row bytes and height. compressToMaxBytes uses that size in bytes to decide whether to keep a
 * bitmap or to scale it down step by step, and the two- and ten-megabyte methods call it with
 * fixed limits. saveBitmapToFile writes a bitmap as a JPEG under a name from generateImageFileName
 * and returns the absolute path, or null on failure.
 */
package com.torbenia.wwdz.uikit.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {

    private enum MemoryUnit {
        MB(3),
        KB(2),
        B(1);
        private final int unit;

        MemoryUnit(int unit) {
            this.unit = unit;
        }
    }

    /**
     * 获取bitmap占用的内存大小，按指定单位返回
     */
    public static int getBitmapSize(Bitmap bitmap, MemoryUnit unit) {
        // A null or recycled bitmap counts as 0 bytes, so compressToMaxBytes returns such input
        // unchanged for any positive limit.
        if (bitmap == null || bitmap.isRecycled()) return 0;
        int rowBytes = bitmap.getRowBytes();
        int height = bitmap.getHeight();
        // Worked number: a 1080×1920 ARGB_8888 bitmap has 4320 row bytes, giving 8,294,400 B, 8100
        // KB and 7 MB after integer division.
        int allB = rowBytes * height;
        int allKb = allB / 1024;
        int allMb = allKb / 1024;
        Log.d("BitmapUtil", "BitMapSize:" + allB + "B\n" + allKb + "KB\n" + allMb + "MB");
        switch (unit) {
            case MB:
                return allMb;
            case KB:
                return allKb;
            case B:
                return allB;
            default:
                return 0;
        }
    }

    public static String generateImageFileName() {
        // Names embed System.nanoTime and always end in .jpg, which matches the JPEG format used
        // by saveBitmapToFile.
        return "im_bitmap_" + System.nanoTime() + ".jpg";
    }

    public static String saveBitmapToFile(String parentDirPath, Bitmap bitmap) {
        File dirFile = new File(parentDirPath);
        if (!dirFile.exists()) { // 判断文件是否存在
            dirFile.mkdirs(); // 创建文件夹
        }
        // The directory path is joined to the file name with no separator added, so callers must
        // pass it with a trailing separator for the file to land inside that directory.
        File file = new File(parentDirPath + generateImageFileName());
        try {
            if (!file.exists()) { // 判断文件是否存在
                file.createNewFile(); // 创建文件
            }
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality. compress returns false when the bitmap
            // could not be written, and the file is then deleted before returning null.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (!written) {
                file.delete();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        // The path is returned only when the bitmap was written in full; otherwise null is returned.
        return file.getAbsolutePath();
    }

    public static Bitmap compressToTenMb(Bitmap frombitmap) {
        return compressToMaxBytes(frombitmap, 1024 * 1024 * 10);
    }

    public static Bitmap compressToMaxBytes(Bitmap fromBitmap, int maxBytes) {
        int bitmapSize = getBitmapSize(fromBitmap, MemoryUnit.B);
        // The original object is kept only when it is strictly below the limit; after scaling, a
        // size equal to the limit is also accepted.
        if (bitmapSize < maxBytes) {
            return fromBitmap;
        }
        Bitmap mBitmap = fromBitmap;
        if (mBitmap != null) {
            float scale = 1;
            // 每次在上一次缩放结果的基础上继续缩小，直到不超过maxBytes
            while (true) {
                // Each pass scales the bitmap from the previous pass, so the factors compound:
                // sides become 0.9, then 0.72, then 0.504 of the original. The byte count shrinks
                // roughly by the square of these factors.
                scale -= 0.1f;
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                Bitmap scaledBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
                        mBitmap.getHeight(), matrix, true);
                if (scaledBitmap == null) {
                    return mBitmap;
                }
                mBitmap = scaledBitmap;
                bitmapSize = getBitmapSize(mBitmap, MemoryUnit.B);
                if (bitmapSize <= maxBytes) {
                    return mBitmap;
                }
            }
        }
        return mBitmap;
    }

    public static Bitmap compressToTwoMb(Bitmap fromBitmap) {
        return compressToMaxBytes(fromBitmap, 1024 * 1024 * 2);
    }

}
