/*
 * Turns a camera capture or a picker selection into chat MessageInfo objects, compressing only
 * files that exceed a size limit. Images use the configured threshold when compression is switched
 * on; videos use a fixed 20 * 1024 * 1024 byte cut. Files under the limit become messages at once.
 * Larger ones go through CompressHelper and are delivered from its success callback on the main
 * thread, with a loading dialog shown at onStart and closed at onComplete. Video messages carry a
 * cover image that is decoded with Glide, shrunk by BitmapUtil and saved under
 * PathConstants.recordDir before the message is built.
 */
package com.torbenia.wwdz.uikit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.wwdz.download.IMMessageConverter;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.uikit.data.record.TaskRecord;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.glide.GlideImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 处理聊天页面多媒体消息，统一处理图片压缩和消息构建
 */
public class IMMediaMessageHelper {

    /**
     * Receives one message per delivered file. It can fire several times for one call, and not at
     * all for a file whose compression or cover load fails.
     */
    public interface MediaResultCallback {
        void onResult(MessageInfo messageInfo);
    }

    /** 处理拍照或相机返回
     * @param result jpgPath or taskRecord
     */
    public static void handleCaptureMessage(Context context, Object result, MediaResultCallback callback) {
        // A null result only shows a toast; a result that is neither a String nor a TaskRecord
        // falls through both branches and does nothing.
        if (result == null) {
            ToastUtil.showToast("\u672a\u83b7\u53d6\u5230\u62cd\u6444\u5185\u5bb9\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
            return;
        }

        if (result instanceof String) {
            // 图片
            String path = (String) result;
            List<TaskRecord> compressList = new ArrayList<>();
            // Compression needs the switch on, a positive threshold and a file strictly larger
            // than it; File.length() gives 0 for a missing file, so such a path takes the direct
            // route. Example: with a threshold of 1,048,576, a 3,145,728-byte photo is compressed
            // and a 1,048,576-byte one is not.
            if (CompressHelper.compressEnabled && CompressHelper.compressThreshold > 0 && new File(path).length() > CompressHelper.compressThreshold)
                compressList.add(new TaskRecord(path));
            if (ValueUtils.isEmptyCollection(compressList)) {
                Log.e("TTTT", "IM handleCaptureMessage \u65e0\u9700\u538b\u7f29\u56fe\u7247...1\u5f20");
                Log.e("TTTT", "IM handleCaptureMessage \u65e0\u9700\u538b\u7f29\u56fe\u7247\u5927\u5c0f..." + formatFileSize(new File(path).length()));
                // Built from the original file, with no compression step and no loading dialog.
                MessageInfo imageMessage = IMMessageConverter.buildImageMessage(Uri.fromFile(new File(path)));
                if (callback != null) callback.onResult(imageMessage);
            } else {
                Log.e("TTTT", "IM handleCaptureMessage \u9700\u8981\u538b\u7f29\u56fe\u7247..." + compressList.size() + "\u5f20");
                for (TaskRecord taskRecord : compressList) {
                    Log.e("TTTT", "IM handleCaptureMessage handleCaptureMessage..." + formatFileSize(new File(taskRecord.getUrl()).length()));
                }
                // The list holds a single record, so onSuccess builds at most one message, and by
                // then the record's url already points at the compressed file.
                CompressHelper.compressImages(context, compressList, new CompressHelper.CompressCallback() {
                    @Override public void onStart() {
                        Log.e("TTTT", "IM handleCaptureMessage \u9700\u8981\u538b\u7f29\u56fe\u7247start...");
                        // The dialog opens here and closes only in onComplete, which
                        // CompressHelper also sends after a stream error.
                        LoadingDialogManager.showWithMessage(context, "\u56fe\u7247\u5904\u7406\u4e2d...");
                    }
                    // Failure only shows the message; no image message is produced for this
                    // capture.
                    @Override public void onFail(int code, String errorMsg) {
                        Log.e("TTTT", "IM handleCaptureMessage \u9700\u8981\u538b\u7f29\u56fe\u7247fail..." + errorMsg);
                        ToastUtil.showToast(errorMsg);
                    }
                    @Override public void onSuccess(TaskRecord taskRecord) {
                        Log.e("TTTT", "IM handleCaptureMessage \u9700\u8981\u538b\u7f29\u56fe\u7247success..." + formatFileSize(new File(taskRecord.getUrl()).length()));
                        MessageInfo imageMessage = IMMessageConverter.buildImageMessage(Uri.fromFile(new File(taskRecord.getUrl())));
                        if (callback != null) callback.onResult(imageMessage);
                    }
                    @Override public void onComplete() {
                        Log.e("TTTT", "IM handleCaptureMessage \u9700\u8981\u538b\u7f29\u56fe\u7247complete...");
                        LoadingDialogManager.dismissAll();
                    }
                });
            }
        }

        if (result instanceof TaskRecord) {
            // 视频
            TaskRecord videoTaskRecord = (TaskRecord) result;
            List<TaskRecord> compressList = new ArrayList<>();
            // Videos are compressed only above 20 * 1024 * 1024 = 20,971,520 bytes; unlike images,
            // the compression switch and threshold are not consulted.
            if (new File(videoTaskRecord.getUrl()).length() > 20 * 1024 * 1024) compressList.add(videoTaskRecord);
            if (ValueUtils.isEmptyCollection(compressList)) {
                Log.e("TTTT", "IM handleCaptureMessage \u65e0\u9700\u538b\u7f29\u89c6\u9891...1\u4e2a");
                Log.e("TTTT", "IM handleCaptureMessage \u65e0\u9700\u538b\u7f29\u89c6\u9891\u5927\u5c0f..." + formatFileSize(new File(videoTaskRecord.getUrl()).length()));
                Log.e("TTTT", "IM handleCaptureMessage \u65e0\u9700\u538b\u7f29\u89c6\u9891\u5c01\u9762\u56fe\u5927\u5c0f..." + formatFileSize(new File(videoTaskRecord.getName()).length()) + " , " + videoTaskRecord.getType() + "x" + videoTaskRecord.getPriority());
                // The record's name, type, priority and timestamp fill the argument slots where
                // handleVideoMessage passes a saved cover path, a width, a height and a duration.
                MessageInfo videoMessage = IMMessageConverter.buildVideoMessage(videoTaskRecord.getName(), videoTaskRecord.getUrl(), videoTaskRecord.getType(), videoTaskRecord.getPriority(), videoTaskRecord.getTimestamp());
                if (callback != null) callback.onResult(videoMessage);
            } else {
                Log.e("TTTT", "IM handleCaptureMessage \u9700\u8981\u538b\u7f29\u89c6\u9891..." + compressList.size() + "\u5f20");
                Log.e("TTTT", "IM handleCaptureMessage \u9700\u8981\u538b\u7f29\u89c6\u9891\u5927\u5c0f..." + formatFileSize(new File(videoTaskRecord.getUrl()).length()));
                Log.e("TTTT", "IM handleCaptureMessage \u9700\u8981\u538b\u7f29\u89c6\u9891\u5c01\u9762\u56fe\u5927\u5c0f..." + formatFileSize(new File(videoTaskRecord.getName()).length()) + " , " + videoTaskRecord.getType() + "x" + videoTaskRecord.getPriority());
                // compressList holds the same TaskRecord instance, so onSuccess gets it back with
                // only its url replaced by the compressed file; name, type, priority and timestamp
                // are unchanged.
                CompressHelper.compressVideos(context, compressList, new CompressHelper.CompressCallback() {
                    @Override public void onStart() {
                        Log.e("TTTT", "IM handleCaptureMessage \u9700\u8981\u538b\u7f29\u89c6\u9891start...");
                        LoadingDialogManager.showWithMessage(context, "\u89c6\u9891\u5904\u7406\u4e2d");
                    }
                    @Override public void onFail(int code, String errorMsg) {
                        Log.e("TTTT", "IM handleCaptureMessage \u9700\u8981\u538b\u7f29\u89c6\u9891fail..." + errorMsg);
                        ToastUtil.showToast(errorMsg);
                    }
                    @Override public void onSuccess(TaskRecord taskRecord) {
                        Log.e("TTTT", "IM handleCaptureMessage \u9700\u8981\u538b\u7f29\u89c6\u9891success..." + formatFileSize(new File(taskRecord.getUrl()).length()));
                        Log.e("TTTT", "IM handleCaptureMessage \u9700\u8981\u538b\u7f29\u89c6\u9891\u5c01\u9762\u56fe\u5927\u5c0f..." + formatFileSize(new File(taskRecord.getName()).length()) + " , " + taskRecord.getType() + "x" + taskRecord.getPriority());
                        MessageInfo videoMessage = IMMessageConverter.buildVideoMessage(taskRecord.getName(), taskRecord.getUrl(), taskRecord.getType(), taskRecord.getPriority(), taskRecord.getTimestamp());
                        if (callback != null) callback.onResult(videoMessage);
                    }
                    @Override public void onComplete() {
                        Log.e("TTTT", "IM handleCaptureMessage \u9700\u8981\u538b\u7f29\u89c6\u9891complete...");
                        LoadingDialogManager.dismissAll();
                    }
                });
            }
        }
    }

    /**
     * 处理图片消息选择
     */
    public static void handleImageMessage(Context context, List<LocalMedia> result, MediaResultCallback callback) {
        Log.e("TTTT", "IM handleImageMessage \u9009\u53d6\u56fe\u7247..." + result.size() + "\u5f20");

        // An empty selection shows a toast and stops before any compression or callback.
        if (ValueUtils.isEmptyCollection(result)) {
            ToastUtil.showToast("\u672a\u83b7\u53d6\u5230\u56fe\u7247\u6587\u4ef6\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
            return;
        }

        List<TaskRecord> compressList = new ArrayList<>();
        // Large images move from result into compressList through iterator.remove. The caller's
        // list is changed in place and must support removal; afterwards it holds only the images
        // sent as they are.
        for (Iterator<LocalMedia> iterator = result.iterator(); iterator.hasNext();) {
            LocalMedia m = iterator.next();
            if (CompressHelper.compressEnabled && CompressHelper.compressThreshold > 0 && new File(m.getPath()).length() > CompressHelper.compressThreshold) {
                compressList.add(new TaskRecord(m.getPath()));
                iterator.remove();
            }
        }

        // 1. 不需要压缩的图片，立即回调
        if (ValueUtils.isNotEmptyCollection(result)) {
            Log.e("TTTT", "IM handleImageMessage \u65e0\u9700\u538b\u7f29\u56fe\u7247..." + result.size() + "\u5f20");
            // Images under the limit are delivered synchronously, one callback each, before
            // compression of the others starts.
            for (LocalMedia m : result) {
                Log.e("TTTT", "IM handleImageMessage \u65e0\u9700\u538b\u7f29\u56fe\u7247\u5927\u5c0f..." + formatFileSize(new File(m.getPath()).length()));
                MessageInfo imageMessage = IMMessageConverter.buildImageMessage(Uri.fromFile(new File(m.getPath())));
                if (callback != null) callback.onResult(imageMessage);
            }
        }

        // 2. 需要压缩的图片，处理完后回调
        if (ValueUtils.isNotEmptyCollection(compressList)) {
            Log.e("TTTT", "IM handleImageMessage \u9700\u8981\u538b\u7f29\u56fe\u7247..." + compressList.size() + "\u5f20");
            for (TaskRecord taskRecord : compressList) {
                Log.e("TTTT", "IM handleImageMessage \u9700\u8981\u538b\u7f29\u56fe\u7247\u5927\u5c0f..." + formatFileSize(new File(taskRecord.getUrl()).length()));
            }
            // Compressed images arrive later on the main thread, after every uncompressed image
            // from this call has already been delivered.
            CompressHelper.compressImages(context, compressList, new CompressHelper.CompressCallback() {
                @Override public void onStart() {
                    Log.e("TTTT", "IM handleImageMessage \u9700\u8981\u538b\u7f29\u56fe\u7247start...");
                    LoadingDialogManager.showWithMessage(context, "\u56fe\u7247\u5904\u7406\u4e2d...");
                }
                // A failed image is reported by toast only; the other images in the batch
                // continue.
                @Override public void onFail(int code, String errorMsg) {
                    Log.e("TTTT", "IM handleImageMessage \u9700\u8981\u538b\u7f29\u56fe\u7247fail..." + errorMsg);
                    ToastUtil.showToast(errorMsg);
                }
                @Override public void onSuccess(TaskRecord taskRecord) {
                    Log.e("TTTT", "IM handleImageMessage \u9700\u8981\u538b\u7f29\u56fe\u7247success..." + formatFileSize(new File(taskRecord.getUrl()).length()));
                    MessageInfo imageMessage = IMMessageConverter.buildImageMessage(Uri.fromFile(new File(taskRecord.getUrl())));
                    if (callback != null) callback.onResult(imageMessage);
                }
                @Override public void onComplete() {
                    Log.e("TTTT", "IM handleImageMessage \u9700\u8981\u538b\u7f29\u56fe\u7247complete...");
                    LoadingDialogManager.dismissAll();
                }
            });
        }
    }

    /**
     * 处理视频消息选择
     */
    public static void handleVideoMessage(Context context, List<LocalMedia> result, MediaResultCallback callback) {
        Log.e("TTTT", "IM handleVideoMessage \u9009\u53d6\u89c6\u9891..." + result.size() + "\u4e2a");
        if (ValueUtils.isEmptyCollection(result)) {
            ToastUtil.showToast("\u672a\u83b7\u53d6\u5230\u89c6\u9891\u6587\u4ef6\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
            return;
        }

        List<TaskRecord> compressList = new ArrayList<>();
        // A TaskRecord with the path and duration is built for every item. It is kept only for
        // videos over 20,971,520 bytes, which are also removed from the caller's list.
        for (Iterator<LocalMedia> iterator = result.iterator(); iterator.hasNext();) {
            LocalMedia m = iterator.next();
            TaskRecord videoTaskRecord = new TaskRecord(m.getPath(), m.getDuration());
            if (new File(m.getPath()).length() > 20 * 1024 * 1024) {
                compressList.add(videoTaskRecord);
                iterator.remove();
            }
        }

        // 1. 不需要压缩的视频
        if (ValueUtils.isNotEmptyCollection(result)) {
            Log.e("TTTT", "IM handleVideoMessage \u65e0\u9700\u538b\u7f29\u89c6\u9891..." + result.size() + "\u4e2a");
            for (LocalMedia m : result) {
                Log.e("TTTT", "IM handleVideoMessage \u65e0\u9700\u538b\u7f29\u89c6\u9891\u5927\u5c0f..." + formatFileSize(new File(m.getPath()).length()));
                // Glide decodes a bitmap from the video file to serve as the cover. The message is
                // built only in onResourceReady, so delivery is asynchronous even for uncompressed
                // videos.
                GlideImageUtil.getInstance()
                        .loadBitmapInto(context, m.getPath(), new RequestOptions().dontAnimate(),
                        new SimpleTarget<Bitmap>() {
                            @Override public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Log.e("TTTT", "IM handleVideoMessage \u65e0\u9700\u538b\u7f29\u89c6\u9891\u5c01\u9762\u56fe\u5927\u5c0f..." + formatBitmapSize(resource) + " , " + resource.getWidth() + "x" + resource.getHeight());
                                // The cover is shrunk with compressToTwoMb and saved under
                                // PathConstants.recordDir. The width and height sent are those of
                                // the decoded bitmap before shrinking.
                                Bitmap compressBitmap = BitmapUtil.compressToTwoMb(resource);
                                Log.e("TTTT", "IM handleVideoMessage \u65e0\u9700\u538b\u7f29\u89c6\u9891\u5c01\u9762\u56fe\u538b\u7f29\u5927\u5c0f..." + formatBitmapSize(compressBitmap) + " , " + compressBitmap.getWidth() + "x" + compressBitmap.getHeight());
                                MessageInfo videoMessage = IMMessageConverter.buildVideoMessage(BitmapUtil.saveBitmapToFile(PathConstants.recordDir, compressBitmap), m.getPath(), resource.getWidth(), resource.getHeight(), m.getDuration());
                                if (callback != null) callback.onResult(videoMessage);
                            }
                            // If the cover cannot be loaded, the failure is only logged and no
                            // message is sent for that video.
                            @Override public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                Log.e("TTTT", "IM handleVideoMessage \u65e0\u9700\u538b\u7f29\u89c6\u9891\u5c01\u9762\u56fe\u5931\u8d25...");
                            }
                        });
            }
        }

        // 2. 需要压缩的视频
        if (ValueUtils.isNotEmptyCollection(compressList)) {
            Log.e("TTTT", "IM handleVideoMessage \u9700\u8981\u538b\u7f29\u89c6\u9891..." + compressList.size() + "\u4e2a");
            for (TaskRecord taskRecord : compressList) {
                Log.e("TTTT", "IM handleVideoMessage \u9700\u8981\u538b\u7f29\u89c6\u9891\u5927\u5c0f..." + formatFileSize(new File(taskRecord.getUrl()).length()));
            }
            // The loading dialog covers compression only: onComplete can dismiss it while cover
            // loads started from onSuccess are still pending.
            CompressHelper.compressVideos(context, compressList, new CompressHelper.CompressCallback() {
                @Override public void onStart() {
                    Log.e("TTTT", "IM handleVideoMessage \u9700\u8981\u538b\u7f29\u89c6\u9891start...");
                    LoadingDialogManager.showWithMessage(context, "\u89c6\u9891\u5904\u7406\u4e2d");
                }
                @Override public void onFail(int code, String errorMsg) {
                    Log.e("TTTT", "IM handleVideoMessage \u9700\u8981\u538b\u7f29\u89c6\u9891fail..." + errorMsg);
                    ToastUtil.showToast(errorMsg);
                }
                @Override public void onSuccess(TaskRecord taskRecord) {
                    Log.e("TTTT", "IM handleVideoMessage \u9700\u8981\u538b\u7f29\u89c6\u9891success..." + formatFileSize(new File(taskRecord.getUrl()).length()));
                    // Here the cover is decoded from the compressed file rather than the original,
                    // and it is shrunk with compressToTenMb instead of compressToTwoMb.
                    GlideImageUtil.getInstance()
                            .loadBitmapInto(context, taskRecord.getUrl(), new RequestOptions().dontAnimate(),
                            new SimpleTarget<Bitmap>() {
                                @Override public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Log.e("TTTT", "IM handleVideoMessage \u9700\u8981\u538b\u7f29\u89c6\u9891\u5c01\u9762\u56fe\u5927\u5c0f..." + formatBitmapSize(resource) + " , " + resource.getWidth() + "x" + resource.getHeight());
                                    Bitmap compressBitmap = BitmapUtil.compressToTenMb(resource);
                                    Log.e("TTTT", "IM handleVideoMessage \u9700\u8981\u538b\u7f29\u89c6\u9891\u5c01\u9762\u56fe\u538b\u7f29\u5927\u5c0f..." + formatBitmapSize(compressBitmap) + " , " + compressBitmap.getWidth() + "x" + compressBitmap.getHeight());
                                    // The last argument is the record's timestamp, where the
                                    // uncompressed branch passes m.getDuration() directly.
                                    MessageInfo videoMessage = IMMessageConverter.buildVideoMessage(BitmapUtil.saveBitmapToFile(PathConstants.recordDir, compressBitmap), taskRecord.getUrl(), resource.getWidth(), resource.getHeight(), taskRecord.getTimestamp());
                                    if (callback != null) callback.onResult(videoMessage);
                                }
                                @Override public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    Log.e("TTTT", "IM handleVideoMessage \u9700\u8981\u538b\u7f29\u89c6\u9891\u5c01\u9762\u56fe\u5931\u8d25...");
                                }
                            });
                }
                @Override public void onComplete() {
                    Log.e("TTTT", "IM handleVideoMessage \u9700\u8981\u538b\u7f29\u89c6\u9891complete...");
                    LoadingDialogManager.dismissAll();
                }
            });
        }
    }

    /**
     * Shows the size in the largest 1024-based unit it has reached, with three decimals. Example:
     * 1,536 bytes gives 1.500KB and 20,971,520 gives 20.000MB. The default locale sets the decimal
     * mark, and negative sizes land in the B branch.
     */
    private static String formatFileSize(long size) {
        if (size < 1024) {
            return String.format(Locale.getDefault(), "%.3fB", (double) size);
        } else if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fKB", (double) size / 1024);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fMB", (double) size / (1024 * 1024));
        } else {
            return String.format(Locale.getDefault(), "%.3fGB", (double) size / (1024 * 1024 * 1024));
        }
    }

    /**
     * A null or recycled bitmap gets a fixed text instead, so its row bytes are never read.
     */
    private static String formatBitmapSize(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "bitmap is null or recycled!";
        }
        // Example: a 1080 x 1920 ARGB_8888 bitmap usually has 4,320 bytes per row, giving
        // 8,294,400 bytes, which is shown as 7.910MB.
        int sizeInBytes = bitmap.getRowBytes() * bitmap.getHeight(); // 计算Bitmap的内存大小（字节）

        if (sizeInBytes < 1024) {
            return String.format(Locale.getDefault(), "%.3fB", (double) sizeInBytes);
        } else if (sizeInBytes < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fKB", (double) sizeInBytes / 1024);
        } else if (sizeInBytes < 1024 * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fMB", (double) sizeInBytes / (1024 * 1024));
        } else {
            return String.format(Locale.getDefault(), "%.3fGB", (double) sizeInBytes / (1024 * 1024 * 1024));
        }
    }
}
