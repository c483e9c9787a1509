/*
 * Gets a still frame from a local or remote video off the main thread and hands it to a callback
 * on the main thread. loadFrame runs MediaMetadataRetriever on a new Thread. If the retriever
 * throws, it falls back to createFrame's thumbnail sized to the given ImageView, and in every case
 * it releases the retriever afterwards. The callback can receive null when neither a frame nor a
 * thumbnail can be made.
 */
package com.torbenia.wwdz.ui.b2b.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.torbenia.wwdz.util.MainThreadUtils;

import java.util.HashMap;

/**
 * @Description: 视频帧工具
 */
public class VideoFrameUtil {

    public interface FrameCallback {
        void onFrame(Bitmap bitmap);
    }

    public static void loadFrame(String url, ImageView imageView, FrameCallback callback) {

        new Thread() {
            @Override
            public void run() {
                super.run();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // 网络视频
                    if (url.startsWith("http")) {
                        final HashMap<String, String> parameter = new HashMap<>();
                        retriever.setDataSource(url, parameter);   // 视频网络文件路径
                        // Asks for the sync frame closest to a time of 1 microsecond.
                        Bitmap bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        MainThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFrame(bitmap);
                                }
                            }
                        });
                    }
                    else {
                        retriever.setDataSource(url);   // 视频本地文件路径
                        // No time is given, so the retriever chooses which frame to return.
                        Bitmap bitmap = retriever.getFrameAtTime();
                        MainThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFrame(bitmap);
                                }
                            }
                        });
                    }
                } catch(RuntimeException e) {
                    e.printStackTrace();
                    // The fallback builds a MICRO_KIND thumbnail from the path and scales it to
                    // the ImageView's current size; the view is used only for that size.
                    int width = imageView.getWidth();
                    int height = imageView.getHeight();
                    Bitmap bitmap = createFrame(url, width, height, MediaStore.Images.Thumbnails.MICRO_KIND);
                    LogUtils.e("==TAG==>", "获取本地视频第一帧失败:" + e.getLocalizedMessage() + "\n" + e.getMessage());
                    MainThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFrame(bitmap);
                            }
                        }
                    });
                } finally {
                    try {
                        // This runs on both success and failure so the retriever's resources are
                        // freed. A failure while releasing is only printed.
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    // 创建本地视频封面
    public static Bitmap createFrame(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if(bitmap != null) {
            // OPTIONS_RECYCLE_INPUT recycles the full thumbnail once the scaled copy exists, so
            // only the returned bitmap stays usable. A null thumbnail is returned as null.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
