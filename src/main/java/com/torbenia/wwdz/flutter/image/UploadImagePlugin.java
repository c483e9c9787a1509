/*
 * Serves the "uploadImage" channel method. The raw bytes are first written to a named file in the
 * app cache directory on the computation scheduler, then handed to the upload helper from the main
 * thread. The reply is always result.success with a map whose "imageUrl" holds the uploaded
 * address, or an empty string when writing or uploading fails. The temporary file is deleted once
 * the upload reports back, on success or error.
 */
package com.torbenia.wwdz.flutter.image;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.FileUtil;
import com.torbenia.wwdz.util.UploadPicUtil;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class UploadImagePlugin extends TypedMethodPlugin<UploadImagePlugin.UploadImagePluginBean> {

    /**
     * The name must be a bare file name, because it is joined directly to the cache directory
     * path.
     */
    private static void uploadImageBytes(byte[] imageBytes, String name, @NonNull MethodChannel.Result result) {
        Single.fromCallable(new Callable<String>() {

            @Override
            public String call() throws Exception {
                Log.d("threadname", "fromCallable name:"+Thread.currentThread().getName());

                String dir = App.getInstance().getCacheDir().getAbsolutePath();
                return saveBytesToFile(imageBytes, dir, name);
            }
        })
        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String filePath) {
                Log.d("threadname", "subscribe name:"+Thread.currentThread().getName());

                // The upload starts on the main thread because observeOn moved delivery there;
                // both of its callbacks answer result and then remove the temporary file.
                UploadPicUtil.getInstance().uploadFile(new File(filePath), new UploadPicUtil.UploadCallback() {
                    @Override
                    public void onSuccess(String imgUrl) {
                        Map<String, Object> arguments = new HashMap<>();
                        arguments.put("imageUrl", imgUrl);
                        result.success(arguments);

                        FileUtil.deleteFile(filePath);
                    }

                    @Override
                    public void onError(String error) {
                        Map<String, Object> arguments = new HashMap<>();
                        // An empty "imageUrl" signals failure to the caller in place of
                        // result.error.
                        arguments.put("imageUrl", "");
                        result.success(arguments);
                        FileUtil.deleteFile(filePath);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                Map<String, Object> arguments = new HashMap<>();
                arguments.put("imageUrl", "");
                result.success(arguments);
            }
        });

    }

    /**
     * 将byte数组写入文件
     */
    public static String saveBytesToFile(byte[] b, String dirPath, String fileName){
        // Writes all of b to dirPath joined with fileName, replacing any file already there, and
        // returns that joined path; for example, "c" and "a" give "c/a" on Android. Failures are
        // rethrown as RuntimeException, which sends the Single to onError.
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;

        try {
            File dir = new File(dirPath);
            if (!dir.exists() && dir.isDirectory()) {// 判断文件目录是否存在
                dir.mkdirs();
            }
            File myFile = new File(dirPath + File.separator + fileName);
            fos = new FileOutputStream(myFile);
            bos = new BufferedOutputStream(fos);
            bos.write(b);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            // Closing bos also closes fos, so the later close of fos has no further effect.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return dirPath + File.separator + fileName;
    }

    @Override
    public void handleCall(@NonNull UploadImagePluginBean bean, @NonNull MethodChannel.Result result) {
        // The millisecond timestamp gives each call its own name; for example, time 1234 gives
        // "UploadImagePlugin_1234".
        String fileName = "UploadImagePlugin_" + System.currentTimeMillis();
        uploadImageBytes(bean.image, fileName, result);
    }

    @Override
    public String getMethodName() {
        return "uploadImage";
    }

    /**
     * Channel arguments; image holds the bytes to upload, exactly as sent.
     */
    public static class UploadImagePluginBean implements Serializable {
        @SerializedName("image")
        public byte[] image;
    }
}
