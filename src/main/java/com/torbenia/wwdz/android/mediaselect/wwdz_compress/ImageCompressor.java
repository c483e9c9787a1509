/*
 * Re-encodes one image from a CompressSource into outputFile as JPEG or PNG. The constructor
 * records the pixel size, taken from the LocalMedia when both sides are positive, or otherwise
 * from a bounds-only decode. compress decodes the full image, retrying at sample sizes 2 and 4
 * when a decode returns null. It then rotates uncropped JPEGs by their orientation, scales by
 * scale when calculateSampleSize exceeds 1 and the first decode worked, and writes the encoded
 * bytes. Each decode calls source.open again, so the source must be able to reopen.
 */
package com.torbenia.wwdz.android.mediaselect.wwdz_compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class ImageCompressor {
    private File outputFile;
    private CompressSource source;
    private boolean usePng;
    private int quality;
    private float scale;
    private int width;
    private int height;

    ImageCompressor(CompressSource source, File outputFile, boolean usePng, int quality, float scale) throws IOException {
        this.outputFile = outputFile;
        this.source = source;
        this.usePng = usePng;
        // Zero or negative quality becomes 80; values over 100 are clamped later in compress.
        this.quality = quality > 0 ? quality : 80;
        // Any scale outside (0, 1] becomes 0.9.
        this.scale = scale <= 0 || scale > 1 ? 0.9f : scale;

        if (source.getMedia() != null && source.getMedia().getWidth() > 0 && source.getMedia().getHeight() > 0) {
            width = source.getMedia().getWidth();
            height = source.getMedia().getHeight();
        } else {
            // Reads only the header, so no pixel memory is allocated.
            InputStream boundsOnlyInput = source.open();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            BitmapFactory.decodeStream(boundsOnlyInput, null, options);
            width = options.outWidth;
            height = options.outHeight;
        }
    }

    /**
     * 分辨率压缩系数核心方法
     */
    private int calculateSampleSize() {
        // Odd sides are rounded up to even and written back into width and height. compress only
        // checks whether the result exceeds 1.
        int mNewWidth = width;
        int mNewHeigth = height;
        if (mNewWidth % 2 == 1)
            mNewWidth += 1;
        width = mNewWidth;
        if (mNewHeigth % 2 == 1)
            mNewHeigth += 1;
        height = mNewHeigth;
        int maxSide = Math.max(width, height);
        float scaleSide = (float) Math.min(height, width) / (float) maxSide;
        int be = 1;
        // For 3000 x 4000, scaleSide is 0.75 and maxSide is 4000, giving 2. A maxSide of exactly
        // 4990 falls to the last branch and gives 4990 / 1280 = 3.
        if (scaleSide <= 1 && scaleSide > 0.5625) {
            if (maxSide < 1664) {
                be = 1;
            } else if (maxSide >= 1664 && maxSide < 4990) {
                be = 2;
            } else if (maxSide > 4990 && maxSide < 10240) {
                be = 4;
            } else {
                be = maxSide / 1280 == 0 ? 1 : maxSide / 1280;
            }
        } else if (scaleSide <= 0.5625 && scaleSide > 0.5) {
            be = maxSide / 1280 == 0 ? 1 : maxSide / 1280;
        } else {
            // For 1080 x 2400, scaleSide is 0.45, so ceil(2400 / 2844.4) = 1.
            be = (int) Math.ceil(maxSide / (1280.0 / scaleSide));
        }
        return be;
    }

    private Bitmap transform(Bitmap bmp, Matrix matrix) {
        // Makes a new bitmap with the matrix applied and filtering on.
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        return bmp;
    }

    File compress() throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //采样率
        options.inSampleSize = 1;

        //获取到流对象，准备开始转Bitmap（第一次）
        InputStream firstInputStream = source.open();

        // The first decode is at full resolution.
        Bitmap thumbBmp = BitmapFactory.decodeStream(firstInputStream, null, options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Stays true only when the full-size decode succeeded, so scaling is skipped for an image
        // that was already downsampled.
        boolean bitmapInvalidate = true;
        if (thumbBmp == null) {
            bitmapInvalidate = false;
            options.inSampleSize = 2;

            //重新获取到流对象（第二次）
            InputStream secondInputStream = source.open();

            thumbBmp = BitmapFactory.decodeStream(secondInputStream, null, options);
        }
        if (thumbBmp == null) {
            bitmapInvalidate = false;
            options.inSampleSize = 4;

            //重新获取到流对象（第三次）
            InputStream thrInputStream = source.open();

            thumbBmp = BitmapFactory.decodeStream(thrInputStream, null, options);
        }

        Matrix matrix = new Matrix();
        boolean rotatingImage = false;
        int angle = 0;
        // Orientation codes other than 90, 180 and 270 leave the image unrotated.
        if (source.getMedia() != null && !source.getMedia().isCut() && WwdzChecker.SINGLE.isJPG(source.getMedia().getMimeType())) {
            int orientation = source.getMedia().getOrientation();
            if (orientation > 0) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotatingImage = true;
                        angle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotatingImage = true;
                        angle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotatingImage = true;
                        angle = 270;
                        break;
                }
                if (rotatingImage) {
                    matrix.postRotate(angle);
                }
            }
        }

        if (this.scale <= 0 || this.scale > 1) this.scale = 0.9f;
        int be = calculateSampleSize();
        // For example, 3000 x 4000 with scale 0.9 gives be 2, so the output is 2700 x 3600.
        // Because postScale follows postRotate, rotation comes first.
        boolean scale = bitmapInvalidate && be > 1;
        if (scale) matrix.postScale(this.scale, this.scale);

        if (thumbBmp != null && (scale || rotatingImage)) thumbBmp = transform(thumbBmp, matrix);

        // If all three decodes returned null, baos stays empty and an empty file is written.
        if (thumbBmp != null) {
            //Restricting values that exceed range
            if (this.quality <= 0 || this.quality > 100) this.quality = 80;
            thumbBmp.compress(usePng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, this.quality, baos);
            // The bitmap is freed once its bytes are in baos.
            thumbBmp.recycle();
        }

        // Overwrites any existing file at outputFile.
        FileOutputStream fos = new FileOutputStream(outputFile);
        fos.write(baos.toByteArray());
        fos.flush();
        fos.close();
        baos.close();

        return outputFile;
    }
}
