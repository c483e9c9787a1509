/*
 * Serves the "pickImageFromPhotoAlbum" channel method. It opens the media selector with
 * compression on and a count limit, then reads each chosen image's compressed file into memory and
 * answers with those bytes. File reading runs on the RxJava computation scheduler and the reply is
 * posted on the Android main thread, so the selector callback returns at once. Failures from the
 * selector or from reading answer with an empty map instead of an error, so the caller must treat
 * a missing "photos" key as nothing picked.
 */
package com.torbenia.wwdz.flutter.image;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.annotations.SerializedName;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.wwdz.android.mediaselect.listener.SelectResultListener;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorRequest;
import com.torbenia.wwdz.android.mediaselect.selector.mode.DefaultSelectMode;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从相册选择多张图并压缩，然后返回
 */
public class PickImageFromPhotoAlbumPlugin extends TypedMethodPlugin<PickImageFromPhotoAlbumPlugin.PickImageFromPhotoAlbumBean> {

    /**
     * Reads the whole file into a byte array, 1024 bytes at a time into a growing output stream; a
     * 3000-byte file takes reads of 1024, 1024 and 952 bytes and then gets -1. Any exception is
     * printed and the method returns null.
     */
    private byte[] readFileBytes(String filePath) {
        File file = new File(filePath);
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            for (int len = fileInputStream.read(buffer); len != -1; len = fileInputStream.read(buffer)) {
                outputStream.write(buffer, 0, len);
            }
            // This closes the stream on the normal path; the finally block closes it again when an
            // exception skipped this line, and any error from that second close is ignored.
            fileInputStream.close();
            byte[] byteArray = outputStream.toByteArray();
            outputStream.close();
            return byteArray;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }


    @Override
    public void handleCall(@NonNull PickImageFromPhotoAlbumBean bean, @NonNull MethodChannel.Result result) {
        // Gson leaves this at 0 when the key is absent.
        int maxCount = bean.maxCount; // 获取图片可选择数量限制
        MediaSelectorRequest request = new MediaSelectorRequest(ActivityUtils.getTopActivity());
        request.setOpenType(DefaultSelectMode.getModeNone());
        request.setCompress(true); // 开启压缩
        request.setShowOriginImgControl(false); // 不显示原文按钮
        request.setMaxCount(maxCount); // 最多可选图片数量
        request.launchWithCallback(new SelectResultListener() {

                    // Keeps selection order, so element i holds the compressed bytes of resultList
                    // item i; a file that could not be read is added as null.
                    private List<byte[]> readSelectedPhotos(List<LocalMedia> resultList) throws Exception {
                        List<byte[]> list = new ArrayList<>();
                        for (LocalMedia localMedia : resultList) {
                            //压缩后
                            String path = localMedia.getCompressPath();
                            byte[] photoBytes = readFileBytes(path);
                            list.add(photoBytes);
                        }
                        return list;
                    }

                    @Override
                    public void onResult(List<LocalMedia> resultList) {
                        //其他线程继续处理，不要占用系统线程
                        Single.fromCallable(() -> {
                            return readSelectedPhotos(resultList);
                        })
                                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<List<byte[]>>() {

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onSuccess(List<byte[]> list) {
                                        // The reply map has the single key "photos", whose value
                                        // is the byte-array list in selection order.
                                        Map<String, Object> arguments = new HashMap<>();
                                        arguments.put("photos", list);
                                        result.success(arguments);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        // A read failure still answers through success with an
                                        // empty map, so the Flutter call never receives an error.
                                        Map<String, Object> arguments = new HashMap<>();
                                        result.success(arguments);
                                    }
                                });
                    }

                    // Cancelling the selector sends nothing through result.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(String s) {
                        // Selector errors also answer with an empty map; the message s is not
                        // passed on.
                        Map<String, Object> arguments = new HashMap<>();
                        result.success(arguments);
                    }
                });
    }

    @Override
    public String getMethodName() {
        return "pickImageFromPhotoAlbum";
    }

    /**
     * Channel arguments for this method; only "maxCount" is read.
     */
    public static class PickImageFromPhotoAlbumBean implements Serializable {
        @SerializedName("maxCount")
        public int maxCount; // 可选择的最大图片数量
    }
}
