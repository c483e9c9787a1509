/*
 * Helpers for a crop screen: a background file download, reading a matrix's rotation angle and
 * single values, fitting a bitmap into a CropImageView, writing a JPEG, and picking a decode
 * sample size. The download reports back on the main thread, while the matrix helpers share one
 * scratch array.
 */
package com.soltanix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.torbenia.wwdz.wwdznet.WwdzNetFactory;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.RetrofitHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.pqpo.smartcropperlib.view.CropImageView;

public class CorrectCropUtil {
    private final static int MATRIX_VALUES_COUNT = 9;

    /**
     * Scratch buffer that getMatrixValue refills on each call, so a value is only valid until the
     * next call.
     */
    private final float[] mMatrixValues = new float[MATRIX_VALUES_COUNT];
    private WwdzNetFactory factory;
    public CorrectCropUtil() {
        factory = new RetrofitHelper();
    }

    public interface DownloadListener{
        void downloadResult(boolean ret);
    }
    /**
     * The download runs on a new thread, and the listener is called once on the main looper: with
     * the download's result, or with false on IOException.
     */
    public void doDownFile(final String loadLink, final File localFile,final DownloadListener listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean ret = WwdzNet.getInstance().downloadFile(loadLink, localFile.getPath());
                    Log.e("ksforme", "doDownFile"+ret);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> listener.downloadResult(ret));
                } catch (IOException e) {
                    Log.e("ksforme", "doDownFile"+e.getMessage());
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> listener.downloadResult(false));
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     *@describtion: 计算矩阵旋转的角度
     * @param matrix
     * @return float 返回矩阵旋转的角度
     */
    public float getMatrixAngle(Matrix matrix) {
        // atan2 of MSKEW_X over MSCALE_X gives the angle in radians, which is then converted to
        // degrees and negated; e.g. after setRotate(90), MSCALE_X is 0 and MSKEW_X is -1, so atan2
        // gives -90 and the method returns 90.
        return (float) -(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X), getMatrixValue(matrix, Matrix.MSCALE_X))
                * (180 / Math.PI));
    }

    /**
     * 获取 矩阵中单个值
     *
     * @param matrix 待获取数值的矩阵
     * @param valueIndex 数值坐标
     * @return float 单个
     */
    public float getMatrixValue(@NonNull Matrix matrix, @IntRange(from = 0, to = MATRIX_VALUES_COUNT) int valueIndex) {
        // Copies all nine matrix values before one is picked by index.
        matrix.getValues(mMatrixValues);
        return mMatrixValues[valueIndex];
    }

    public Matrix initMatrix(CropImageView cropImageView) {
        Matrix mImageMatrix = new Matrix();
        float viewWidth = cropImageView.getWidth();
        float viewHeight = cropImageView.getHeight();
        float w = cropImageView.getBitmap().getWidth();
        float h = cropImageView.getBitmap().getHeight();
        float widthScale = cropImageView.getWidth() / w;
        float heightScale = cropImageView.getHeight() / h;
        // The larger scale makes the bitmap cover the whole view, and the overflow is centred;
        // e.g. a 1000x500 view with a 500x500 bitmap gives scale 2, a 1000x1000 image and
        // yTranslate of -250 plus top.
        float scale = Math.max(widthScale, heightScale);
        // Adding getLeft and getTop places the image in the parent's coordinates rather than the
        // view's own.
        float xTranslate = (viewWidth - w * scale) / 2 + cropImageView.getLeft();
        float yTranslate = (viewHeight - h * scale) / 2 + cropImageView.getTop();
        mImageMatrix.reset();
        mImageMatrix.postScale(scale, scale);
        mImageMatrix.postTranslate(xTranslate, yTranslate);
        return mImageMatrix;
    }

    public void saveImage(Bitmap cropped, File file) {
        FileOutputStream fileOutputStream = null;
        try {
            // Only a remote picture's download makes the folder; a local picture's crop needs it too.
            file.getParentFile().mkdirs();
            fileOutputStream = new FileOutputStream(file);
            // Quality 100 is the JPEG maximum; failures are only printed, so callers get no error
            // signal.
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            // Closes the stream if compress or flush threw before the close inside try.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

    }

    /**
     * Divides the longer side by 1000 with integer division, e.g. 4000x3000 gives 4 and 1500x800
     * gives 1; images within 1000x1000 keep 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options) {
        int inSampleSize;
        int width = options.outWidth;
        int height = options.outHeight;
        final int reqWidth = 1000;
        final int reqHeight = 1000;
        if (height > reqHeight || width > reqWidth) {
            if (height > width) {
                inSampleSize = height / reqHeight;
            } else {
                inSampleSize = width / reqWidth;
            }
        } else {
            inSampleSize = 1;
        }
        // Keeps the result at least 1 as a lower bound.
        if (inSampleSize < 1) {
            inSampleSize = 1;
        }
        return inSampleSize;
    }
}
