/*
 * Reads EXIF orientation, measures images, rotates bitmaps and saves bitmaps as JPEG files, with
 * overloads that take a content Uri or a file path. getImageSize uses getExifRotation: with no
 * rotation it reports the header dimensions; otherwise it decodes a subsampled bitmap, turns it
 * with rotateBitmap and reports that bitmap's size. Errors are printed and swallowed, so callers
 * see a rotation of 0, a size array left at zero, or a null file instead of an exception.
 */
package com.torbenia.wwdz.uikit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.torbenia.wwdz.uikit.UIKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * Turns the EXIF orientation tag into clockwise degrees. Only the three plain rotation values
     * give 90, 180 or 270. Any other value, including mirrored orientations, a missing tag or an
     * IOException, leaves 0. The Uri is first turned into a file path by
     * FileNameUtils.getPathFromUri.
     */
    public static int getExifRotation(Uri uri) {
        int rotation = 0;
        ExifInterface exif;
        try {
            exif = new ExifInterface(FileNameUtils.getPathFromUri(uri));
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * Same degree mapping as the Uri overload, but EXIF is read straight from the given path.
     */
    public static int getExifRotation(String path) {
        int rotation = 0;
        ExifInterface exif;
        try {
            exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * Returns {width, height}. An unrotated image reports its header size. A rotated one reports
     * the size of a subsampled, rotated decode. For example, a 4000x3000 image tagged 90 swaps the
     * box to 800x480, so scale is (int)(4000/800) = 5 and the reported size is that of the
     * smaller, turned bitmap, with width and height swapped.
     */
    public static int[] getImageSize(Uri uri) {
        int[] size = new int[2];
        InputStream input = null;
        try {
            input = UIKit.getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.Options option = new BitmapFactory.Options();
            // Decoding only the bounds fills outWidth and outHeight without allocating pixels, but
            // it consumes the stream.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, option);
            int outWidth = option.outWidth;
            int outHeight = option.outHeight;

            int rotation = getExifRotation(uri);
            if (rotation == 0) {
                size[0] = outWidth;
                size[1] = outHeight;
            } else {
                float outW = 480f;
                float outH = 800f;
                if (rotation == 90 || rotation == 270) {
                    outW = 800f;
                    outH = 480f;
                }
                // A square image matches neither branch, so it is never subsampled. A 1000x1000
                // image keeps scale 1.
                int scale = 1;//scale=1表示不缩放
                if (outWidth > outHeight && outWidth > outW) {//如果宽度大的话根据宽度固定大小缩放
                    scale = (int) (outWidth / outW);
                } else if (outWidth < outHeight && outHeight > outH) {//如果高度高的话根据高度固定大小缩放
                    scale = (int) (outHeight / outH);
                }
                if (scale <= 0) {
                    scale = 1;
                }

                BitmapFactory.Options option2 = new BitmapFactory.Options();
                option2.inSampleSize = scale;
                option2.inDither = true;
                option2.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // The first stream was used up by the bounds decode, so it is closed and the Uri
                // is opened again for the pixel decode.
                if (input != null) {
                    input.close();
                }
                input = UIKit.getContext().getContentResolver().openInputStream(uri);

                // If this decode returns null, rotateBitmap returns null. The NullPointerException
                // on the next lines is then caught below, and the array stays {0, 0}.
                Bitmap bitmap = BitmapFactory.decodeStream(input, null, option2);
                bitmap = rotateBitmap(bitmap, rotation);
                size[0] = bitmap.getWidth();
                size[1] = bitmap.getHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes whichever stream is open last, which is the reopened one when the image was
            // rotated.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return size;
    }

    /**
     * Same steps as the Uri overload, but decodeFile reads the path twice, so no stream has to be
     * reopened or closed.
     */
    public static int[] getImageSize(String path) {
        int[] size = new int[2];
        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, option);
            int outWidth = option.outWidth;
            int outHeight = option.outHeight;

            int rotation = getExifRotation(path);
            if (rotation == 0) {
                size[0] = outWidth;
                size[1] = outHeight;
            } else {
                float outW = 480f;
                float outH = 800f;
                if (rotation == 90 || rotation == 270) {
                    outW = 800f;
                    outH = 480f;
                }
                int scale = 1;//scale=1表示不缩放
                if (outWidth > outHeight && outWidth > outW) {//如果宽度大的话根据宽度固定大小缩放
                    scale = (int) (outWidth / outW);
                } else if (outWidth < outHeight && outHeight > outH) {//如果高度高的话根据高度固定大小缩放
                    scale = (int) (outHeight / outH);
                }
                if (scale <= 0) {
                    scale = 1;
                }

                BitmapFactory.Options option2 = new BitmapFactory.Options();
                option2.inSampleSize = scale;
                option2.inDither = true;
                option2.inPreferredConfig = Bitmap.Config.ARGB_8888;

                Bitmap bitmap = BitmapFactory.decodeFile(path, option2);
                bitmap = rotateBitmap(bitmap, rotation);
                size[0] = bitmap.getWidth();
                size[1] = bitmap.getHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Returns a bitmap turned by the given degrees, with filtering. When a different bitmap comes
     * back, the input is recycled, so callers must use only the returned object. If createBitmap
     * throws, for example on a null input, the input itself is returned.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotaBitmap = null;
        try {
            rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception ignored) {
        }
        if (rotaBitmap == null) {
            rotaBitmap = bitmap;
        }
        // Recycling happens only when a new bitmap was made. Recycling the returned object would
        // hand the caller a bitmap with unusable pixels.
        if (bitmap != rotaBitmap) {
            bitmap.recycle();
        }
        return rotaBitmap;
    }

    /**
     * Writes the bitmap as JPEG at quality 100, replacing any existing file. It returns the file,
     * or null after an IOException, in which case the partial file is deleted.
     */
    public static File saveBitmap(File file, Bitmap bitmap) {
        if (!file.exists() || file.isDirectory()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            // Deleting before creating makes the write start from an empty file instead of
            // overwriting old bytes in place.
            file.delete();
            file.createNewFile();
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (final IOException ignored) {
                    ignored.printStackTrace();
                    // If close fails, the file is only marked for deletion when the VM exits, and
                    // it is still returned.
                    file.deleteOnExit();
                }
            }
        }
        return file;
    }

}
