/*
 * Keeps track of jsBridge tasks that wait for another screen's result, and sends the answer back
 * to the page when that result arrives. startTask appends a Task on the handler's thread and gives
 * its list index to the consumer. The launched screen must return that index as the "serialNumber"
 * extra. processResult then removes that entry and picks a branch by request code. It answers
 * through quickCallJs with code 1001 on success or 5011 on failure. Video results go through
 * processFile, which checks the file and then uploads it directly or after transcoding. clear
 * resets all the shared static state.
 */
package com.torbenia.wwdz.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.huawei.hms.ml.scan.HmsScan;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.base.CommonBaseActivity;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * jsBridge 异步任务管理类
 *
 */
public final class AsyncCallbackManager {
    /**
     * Tasks waiting for a result. A task's position in this list is the serial number handed out
     * by startTask.
     */
    private static final List<Task> PENDING_TASK = new ArrayList<>();
    /**
     * Transcoders started by zipVideo, kept so that clear can cancel any that are still running.
     */
    private static final List<PLShortVideoTranscoder> TRANSCODERS = new ArrayList<>();
    /**
     * Disposables released together by clear.
     */
    private static final CompositeDisposable COMPOSITE_DISPOSABLE = new CompositeDisposable();

    /**
     * Integer.MIN_VALUE is the tag that uploadFile passes to the upload helper, so cancelling that
     * tag stops uploads started here.
     */
    public static void clear() {
        PENDING_TASK.clear();
        for (PLShortVideoTranscoder transcode : TRANSCODERS) {
            transcode.cancelTranscode();
        }
        TRANSCODERS.clear();
        OkHttpManager.getInstance().cancelTag(Integer.MIN_VALUE);
        COMPOSITE_DISPOSABLE.clear();
    }

    /**
     * Runs its checks in this order: existence, then duration, then size. The first check that
     * fails answers with 5011 and stops. A file that passes is uploaded directly if it is an album
     * pick or within zipThreshold; otherwise it is transcoded first and the transcoded path is
     * uploaded.
     */
    private static void processFile(Activity activity, JsAccessEntrace jsAccessEntrace, String videoPath, Task task, boolean isAlbum) {
        // The cast needs the caller to have stored a VideoJSCallJavaBean through setExt. Any other
        // ext type throws here, and processResult's catch absorbs it, so the page gets no answer.
        VideoJSCallJavaBean ext = (VideoJSCallJavaBean) task.ext;
        JavaCallJSBean<Object> bean = task.bean;
        File file = new File(videoPath);
        if (!file.exists()) {
            bean.setCode(5011);
            bean.setMessage("视频不存在");
            jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(bean));
            return;
        }
        // Duration is read only when a limit is set. A limit of zero or less means that bound is
        // not checked.
        if (ext.getMaxDuration() > 0 || ext.getMinDuration() > 0) {
            // Any failure here skips both duration checks and processing goes on to the size
            // check. For example, a missing duration key returns null, and Long.parseLong rejects
            // null.
            try {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(videoPath);
                String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long durationMS = Long.parseLong(duration);

                // Integer division truncates: 9999 ms counts as 9 seconds, so with a 10 second
                // minimum the video is rejected.
                if (ext.getMinDuration() > 0 && (durationMS / 1000 < ext.getMinDuration())) {
                    bean.setCode(5011);
                    bean.setMessage(String.format(Locale.getDefault(), "不能选择少于%d秒的视频", ext.getMinDuration()));
                    jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(bean));
                    return;
                }

                if (ext.getMaxDuration() > 0 && (durationMS / 1000 > ext.getMaxDuration())) {
                    bean.setCode(5011);
                    bean.setMessage(String.format(Locale.getDefault(), "不能选择超过%d秒的视频", ext.getMaxDuration()));
                    jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(bean));
                    return;
                }
            } catch (Throwable ignored) {
            }
        }

        // file.length() is in bytes, so maxSize is compared in bytes. A file exactly at the limit
        // passes.
        if (file.length() > ext.getMaxSize()) {
            bean.setCode(5011);
            bean.setMessage("文件过大");
            jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(bean));
            return;
        }

        // Album picks are uploaded as they are. Recorded videos are transcoded only when they are
        // larger than zipThreshold.
        if (isAlbum || file.length() <= ext.getZipThreshold()) {
            uploadFile(activity, jsAccessEntrace, videoPath, task);
            return;
        }

        // This dialog is shown before transcoding starts; both the success and failure callbacks
        // hide it.
        if (activity instanceof CommonBaseActivity) {
            ((CommonBaseActivity) activity).showProgressDialog("视频处理中", false);
        }

        zipVideo(videoPath, new MediaPickUtil.TranscodeCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onSuccess(String path) {
                // The dialog is hidden through runOnUiThread, so it is touched on the main thread
                // whatever thread delivers this callback. uploadFile then shows its own upload
                // dialog.
                activity.runOnUiThread(() -> {
                    if (activity instanceof CommonBaseActivity) {
                        ((CommonBaseActivity) activity).hideProgressDialog();
                    }
                });
                uploadFile(activity, jsAccessEntrace, path, task);
            }

            @Override
            public void onFail() {
                activity.runOnUiThread(() -> {
                    if (activity instanceof CommonBaseActivity) {
                        ((CommonBaseActivity) activity).hideProgressDialog();
                    }
                });
                bean.setCode(5011);
                bean.setMessage("未成功压缩视频，请删除后重试");
                jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(bean));
            }
        });

    }

    /**
     * Returns early when the bridge, intent or activity is null; in that case the task stays
     * pending. A result other than RESULT_OK answers "error" with 5011. Request codes: 200 answers
     * with the scan's originalValue, 333 with the result_key string, 403 with the first selected
     * path as an album pick, 404 with videoPath as a recorded video, and 666 with a plain success.
     * Any Throwable is printed and swallowed.
     */
    @MainThread
    public static void processResult(Activity activity, @Nullable JsAccessEntrace jsAccessEntrace, int requestCode, int resultCode, @Nullable Intent data) {
        if (jsAccessEntrace == null) {
            return;
        }

        if (data == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        try {
            // The -1 default makes a missing extra fail the range check. An index at or past the
            // list size is also ignored.
            int serialNumber = data.getIntExtra("serialNumber", -1);
            if (serialNumber < 0 || PENDING_TASK.size() <= serialNumber) {
                return;
            }
            // The task is taken off the list before resultCode is checked, so a failed result
            // still uses up the entry.
            Task task = PENDING_TASK.remove(serialNumber);
            JavaCallJSBean<Object> bean = task.bean;
            if (resultCode != Activity.RESULT_OK) {
                bean.setMessage("error");
                bean.setCode(5011);
                jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(bean));
                return;
            }
            switch (requestCode) {
                case 200:
                    HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
                    // A missing or empty scan value still counts as success, with an empty string
                    // as data.
                    if (ValueUtils.isNotEmptyObject(hmsScan) && ValueUtils.isNotEmptyText(hmsScan.originalValue)) {
                        bean.setData(hmsScan.originalValue);
                    } else {
                        bean.setData("");
                    }
                    bean.setMessage("success");
                    bean.setCode(1001);
                    jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(bean));
                    break;
                case 333:
                    String result = data.getStringExtra("result_key");
                    bean.setData(result == null ? "" : result);
                    bean.setMessage("success");
                    bean.setCode(1001);
                    jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(bean));
                    break;
                case 403:
                    // Only the first selected path is used. Passing isAlbum as true skips both the
                    // zipThreshold test and transcoding.
                    List<String> paths = MediaSelectorUtils.getSelectedPaths(data);
                    if (paths != null && !paths.isEmpty()) {
                        String path = paths.get(0);
                        processFile(activity, jsAccessEntrace, path, task, true);
                    } else {
                        bean.setMessage("请选择视频");
                        bean.setCode(5011);
                        jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(bean));
                    }
                    break;
                case 404:
                    String videoPath = data.getStringExtra("videoPath");
                    // processFile is given the path exactly as read from the intent; this branch
                    // adds no null check.
                    processFile(activity, jsAccessEntrace, videoPath, task, false);
                    break;
                case 666:
                    bean.setCode(1001);
                    bean.setMessage("success");
                    jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(bean));
                    break;
                // Any other request code uses up the task without answering the page.
                default:
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始任务
     */
    public static void startTask(Handler handler, Task task, @NonNull Consumer<Integer> consumer) {
        // The add and the index read run together on the handler's thread, so the value given to
        // consumer is this task's position at that moment. If consumer throws, the task still
        // stays in the list.
        handler.post(() -> {
            try {
                PENDING_TASK.add(task);
                consumer.accept(PENDING_TASK.size() - 1);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 上传文件
     */
    private static void uploadFile(Activity activity, JsAccessEntrace jsAccessEntrace, String path, Task task) {
        // Shows an upload dialog, then uploads with tag Integer.MIN_VALUE so that clear can cancel
        // the upload. On success it answers with the URL as data. On error it answers with the
        // error message, or "上传失败" when the message is empty, and code 5011.
        VideoJSCallJavaBean ext = (VideoJSCallJavaBean) task.ext;
        JavaCallJSBean<Object> bean = task.bean;
        // 显示进度
        if (activity instanceof CommonBaseActivity) {
            ((CommonBaseActivity) activity).showProgressDialog("视频上传中", false);
        }

        UploadPicUtil.getInstance().uploadFileWithTag(path, 2, 0, new UploadPicUtil.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                activity.runOnUiThread(() -> {
                    if (activity instanceof CommonBaseActivity) {
                        ((CommonBaseActivity) activity).hideProgressDialog();
                    }
                });
                bean.setCode(1001);
                bean.setMessage("success");
                bean.setData(url);
                jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(bean));
            }

            @Override
            public void onError(String errorMessage) {
                activity.runOnUiThread(() -> {
                    if (activity instanceof CommonBaseActivity) {
                        ((CommonBaseActivity) activity).hideProgressDialog();
                    }
                });
                bean.setCode(5011);
                bean.setMessage(TextUtils.isEmpty(errorMessage) ? "上传失败" : errorMessage);
                jsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(bean));
            }
        }, Integer.MIN_VALUE);
    }

    /**
     * 压缩视频
     */
    private static void zipVideo(String srcFilePath, MediaPickUtil.TranscodeCallback transcodeCallback) {
        // Only a non-null transcoder is recorded, so only those can be cancelled by clear.
        PLShortVideoTranscoder transcoder = MediaPickUtil.compressAndTranscodeVideo(srcFilePath, transcodeCallback);
        if (transcoder != null) {
            TRANSCODERS.add(transcoder);
        }
    }

    /**
     * Pairs the response bean, which is filled in and sent back to the page, with an extra
     * payload. Video tasks need ext to be a VideoJSCallJavaBean.
     */
    public static class Task {
        private final JavaCallJSBean<Object> bean;
        /**
         * Not final: ext is set after construction through setExt.
         */
        private Object ext;

        public Task(JavaCallJSBean<Object> bean) {
            this.bean = bean;
        }

        public Object getExt() {
            return ext;
        }

        public void setExt(Object ext) {
            this.ext = ext;
        }
    }

}
