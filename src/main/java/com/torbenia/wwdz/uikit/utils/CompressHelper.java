/*
 * Compresses chat images and videos and opens the media pickers for them. compressImages and
 * compressVideos both go through compressMedia, which turns each TaskRecord's url into a File and
 * builds one compression request with a size cap. It ties the request to a lifecycle and reports
 * results on the main thread through CompressCallback. A successful result rewrites the matching
 * record's url to the compressed file before that same record is handed back. The two picker
 * methods build selector requests from a Fragment and differ only in choose mode and a duration
 * cap.
 */
package com.torbenia.wwdz.uikit.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorRequest;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.compressor.CompressConfig;
import com.torbenia.wwdz.compressor.CompressRequest;
import com.torbenia.wwdz.compressor.CompressResult;
import com.torbenia.wwdz.compressor.Compressor;
import com.torbenia.wwdz.uikit.UIKit;
import com.torbenia.wwdz.uikit.data.record.TaskRecord;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 图片视频压缩
 */
public class CompressHelper {

    /**
     * Read once when the class is initialised, so a later change to the config is not seen by this
     * field.
     */
    public static final boolean compressEnabled =
            IMConfigHelper.getInstance().isCompressEnabled(); // 配置开关
    /**
     * Byte limit for images, also read once at class initialisation; IMMediaMessageHelper
     * compresses only files strictly larger than it and skips image compression when it is zero or
     * negative.
     */
    public static final long compressThreshold =
            IMConfigHelper.getInstance().getCompressionLimitSize2();

    /**
     * 通用的压缩方法
     * @param context 上下文
     * @param imageUrlList 图片
     * @param maxSize 压缩后大小
     * @param type 1 图片 2 视频
     * @param callback 回调
     */
    private static void compressMedia(Context context, List<TaskRecord> imageUrlList, int maxSize, int type, CompressCallback callback) {
        // Null or empty input returns before onStart, so the callback then gets no call at all,
        // not even onComplete.
        if (imageUrlList == null || imageUrlList.size() == 0) {return;}

        if (callback != null) {
            callback.onStart();
        }

        List<File> compressFileList = new ArrayList<>();
        for (int i = 0; i < imageUrlList.size(); i++) {
            // Each url is treated as a local file path; results are matched back later by the
            // absolute form of this path.
            File file = new File(imageUrlList.get(i).getUrl());
            compressFileList.add(file);
        }

        // The request is built with the application context from UIKit; the context argument only
        // decides which lifecycle is used.
        CompressRequest request = Compressor.createRequest(UIKit.getContext());
        request.addFiles(compressFileList);

        // 配置压缩参数
        if (type == 1) { // 图片
            CompressConfig.ImageConfig.ImageConfigBuilder builder = new CompressConfig.ImageConfig.ImageConfigBuilder();
            // Width and height are both given zero alongside the size cap; a type other than 1 or
            // 2 sets no config at all.
            builder.setMaxWidth(0);
            builder.setMaxHeight(0);
            builder.setMaxSize(maxSize);
            request.setImageConfig(builder.build());
        } else if (type == 2) { // 视频
            CompressConfig.VideoConfig.VideoConfigBuilder builder = new CompressConfig.VideoConfig.VideoConfigBuilder();
            builder.setSizeThreshold(maxSize);
            request.setVideoConfig(builder.build());
        }

        // Defaults to the whole-process lifecycle; an AppCompatActivity context replaces it with
        // the activity's own lifecycle, which compressAll receives.
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        if (context instanceof AppCompatActivity) {
            lifecycle = (((AppCompatActivity) context).getLifecycle());
        }

        // observeOn moves every callback to the main thread, so callers can show and dismiss
        // dialogs directly from them.
        request.compressAll(lifecycle).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompressResult>() {
                    @Override public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(CompressResult result) {
                        switch (result.getState()) {
                            case SUCCESS:
                                if (callback != null) {
                                    for (int i = 0; i < imageUrlList.size(); i++) {
                                        TaskRecord taskRecord = imageUrlList.get(i);
                                        // A record whose url is /sdcard/a.jpg matches a result
                                        // whose original file is /sdcard/a.jpg. Once matched, its
                                        // url is overwritten, so a second result for the same path
                                        // falls through to the next record still holding it. A
                                        // result with no matching record produces no onSuccess.
                                        if (TextUtils.equals(taskRecord.getUrl(), result.getOriginalFile().getAbsolutePath())) {
                                            taskRecord.setUrl(result.getCompressFile().getAbsolutePath());
                                            callback.onSuccess(taskRecord);
                                            break;
                                        }
                                    }
                                }
                                break;
                            case FAIL:
                                if (callback != null) {
                                    // A failed file reports code -1 with the library's message;
                                    // the stream continues, so later files can still succeed.
                                    callback.onFail(-1, result.getErrorMsg());
                                }
                                break;
                            // Any other state is ignored.
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            // A stream error sends a fixed message with code -1 and then
                            // onComplete, so cleanup placed in onComplete runs on both the normal
                            // end and the error end.
                            callback.onFail(-1, "\u6587\u4ef6\u538b\u7f29\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
                        }
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }

    /**
     * 压缩图片
     */
    public static void compressImages(Context context, List<TaskRecord> imageUrlList, CompressCallback callback) {
        // The long threshold is narrowed to int here; a value above Integer.MAX_VALUE would wrap
        // to a different number.
        compressMedia(context, imageUrlList, (int) compressThreshold, 1, callback);
    }

    /**
     * 压缩视频
     */
    public static void compressVideos(Context context, List<TaskRecord> videoUrlList, CompressCallback callback) {
        // Fixed cap of 20 * 1024 * 1024 = 20,971,520 bytes, the same figure IMMediaMessageHelper
        // uses to decide which videos need compressing.
        compressMedia(context, videoUrlList, 20 * 1024 * 1024, 2, callback);
    }

    /**
     * 配置图片选择器
     */
    public static void openImageSelector(Fragment fragment, int requestCode) {
        MediaSelectorRequest request = MediaSelectorUtils.createFragmentRequest(fragment);
        request.setOpenType(0);
        request.setChooseMode(1);
        request.setMaxCount(9);
        // The selector's own compression is off. Its compress mode follows a config switch read on
        // each call that defaults to true: true gives mode 0, false gives mode 1.
        request.setCompress(false);
        request.setShowOriginImgControl(false);
        boolean mediaUseWwdzCompress = WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true);
        request.setCompressMode(mediaUseWwdzCompress ? 0 : 1);
        request.launchForResult(requestCode);
    }

    /**
     * 配置视频选择器
     */
    public static void openVideoSelector(Fragment fragment, int requestCode) {
        MediaSelectorRequest request = MediaSelectorUtils.createFragmentRequest(fragment);
        request.setOpenType(0);
        // Same setup as openImageSelector except choose mode 2 and a maximum video duration of 60.
        request.setChooseMode(2);
        request.setMaxCount(9);
        request.setCompress(false);
        request.setShowOriginImgControl(false);
        boolean mediaUseWwdzCompress = WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true);
        request.setCompressMode(mediaUseWwdzCompress ? 0 : 1);
        request.setMaxVideoDuration(60);
        request.launchForResult(requestCode);
    }

    /**
     * 压缩回调
     */
    public interface CompressCallback {
        /**
         * onStart comes first, then onSuccess for each matched result and onFail for each failure,
         * then one onComplete, all on the main thread; compressMedia always passes -1 as the
         * onFail code.
         */
        void onStart();
        void onSuccess(TaskRecord taskRecord);
        void onFail(int i, String error);
        void onComplete();
    }

}
