/*
 * Uploads a batch of picked media files and an optional cover file on a background thread and
 * hands back one UploadResult. doInBackground sends each file synchronously in list order. It
 * records one URL slot and one success flag per item, so both lists line up with the input by
 * index, then uploads the cover into the result message. Progress and error text goes through
 * publishProgress into the ProgressDialog that onPreExecute shows. The listener set by setListener
 * receives the result on completion, or null on cancellation.
 */
package com.torbenia.wwdz.ui.shop.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.webview.UploadImageUtil;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaUploadTask extends AsyncTask<UploadTaskParams, String, UploadResult> {

    private final ProgressDialog progressDialog;
    /**
     * Read on the main thread when the task finishes or is cancelled; if it is still null then,
     * the outcome is dropped.
     */
    private UploadResultCallback listener;

    public MediaUploadTask(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    protected UploadResult doInBackground(UploadTaskParams... uploadTaskParams) {
        UploadResult result = new UploadResult();
        Gson gson = new Gson();
        // Only the first params object is read; executing with none throws
        // ArrayIndexOutOfBoundsException.
        UploadTaskParams params = uploadTaskParams[0];
        String uploadUrl = params.getUploadUrl();
        String customId = params.getExtra();
        String description = params.getDescription();
        String coverPath = params.getCoverPath();
        String coverUploadUrl = params.getCoverUploadUrl();
        String bizPartitionKey = params.getBizType();
        List<LocalMedia> mediaList = params.getMediaList();
        // A null media list is treated as empty, so only the cover upload can run.
        List<LocalMedia> localMediaList = mediaList == null ? new ArrayList<>() : mediaList;
        List<Boolean> successFlags = new ArrayList<>();
        // Denominator for the progress text: with three items and a cover path, the first success
        // shows 正在上传 (1/4).
        int size;
        if (TextUtils.isEmpty(coverPath)) {
            size = localMediaList.size();
        } else {
            size = localMediaList.size() + 1; // 加上视频上传
        }
        for (int i = 0; i < localMediaList.size(); i++) {
            // Prefers the compressed file and falls back to the original path when no compressed
            // path exists.
            String localMedia = localMediaList.get(i).getCompressPath();
            if (TextUtils.isEmpty(localMedia)) {
                localMedia = localMediaList.get(i).getPath();
            }
            try {
                // Blocks this worker thread until the server answers; a thrown error goes to the
                // catch block for this item only.
                ResponseData data = OkHttpManager.getInstance()
                        .uploadFileSync(uploadUrl, new File(localMedia), false, "-999", bizPartitionKey);
                // Code 1001 counts as success, and the response data is taken as the uploaded
                // file's URL.
                if (data.getCode() == 1001) {
                    result.getUrls().add((String) data.getData());
                    successFlags.add(true);
                    publishProgress("正在上传 (" + (i + 1) + "/" + size + ")");
                } else {
                    // On 10001 a false entry goes into successFlags, as in the other failure branch,
                    // so the flags line up with urls index by index.
                    if (data.getCode() == 10001) {
                        publishProgress("第" + (i + 1) + "张图片" + data.getMessage());
                        // 为了确保图片顺序及索引，统一添加值
                        result.getUrls().add("");
                        successFlags.add(false);
                        result.setSuccess(false);
                    }else {
                        publishProgress("第" + (i + 1) + "张图片上传失败");
                        result.getUrls().add("");
                        successFlags.add(false);
                    }
                }
                // Every non-1001 response, whichever branch handled it above, is logged with its
                // code, message and local path.
                if (data.getCode() != 1001) {
                    // 上传图片报错日志上传
                    Map<String, Object> params1 = new HashMap<>();
                    params1.put("errorCode", data.getCode());
                    params1.put("errorMsg", data.getMessage());
                    params1.put("localMedia", localMedia);
                    UploadImageUtil.uploadLog("uploadError", params1);
                }
            } catch (Throwable throwable) {
                // Catching Throwable keeps the loop going to the next file; the empty URL and
                // false flag hold this item's index.
                throwable.printStackTrace();
                publishProgress("第" + (i + 1) + "张图片上传失败");
                result.getUrls().add("");
                successFlags.add(false);
                // 上传图片报错日志上传
                Map<String, Object> params1 = new HashMap<>();
                params1.put("error", throwable.getMessage());
                params1.put("errorStack", TrackUtil.get().getThrowableInfo(throwable));
                params1.put("localMedia", localMedia);
                UploadImageUtil.uploadLog("tryCatch", params1);
            }
        }
        // Holds exactly one flag per media item, in list order.
        result.setSuccessFlags(successFlags);
        // The cover result goes into message, and setSuccess here replaces whatever the image loop
        // set.
        if (!TextUtils.isEmpty(coverPath)) {
            try {
                ResponseData<String> responseData = OkHttpManager.getInstance()
                        .uploadFileSync(coverUploadUrl, new File(coverPath), true, "-999", bizPartitionKey);
                if (responseData.getCode() == 1001) {
                    result.setMessage(responseData.getData());
                    result.setSuccess(true);
                } else {
                    if (responseData.getCode() == 10001) {
                        publishProgress(responseData.getMessage());
                        result.setMessage(null);
                        result.setSuccess(false);
                    } else {
                        publishProgress("视频上传失败");
                        result.setMessage(null);
                        result.setSuccess(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only an exception message exactly equal to timeout gets the network hint.
                if (TextUtils.equals(e.getMessage(), "timeout")) {
                    publishProgress("视频上传失败,请检查网络信号和视频大小");
                } else {
                    publishProgress("视频上传失败");
                }
                result.setMessage(null);
                result.setSuccess(false);
            }
        } else {
            // Without a cover the message is null, and success keeps the value the image loop
            // left.
            result.setMessage(null);
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, so the dialog is visible before the first
        // upload starts.
        progressDialog.setMessage("正在上传...");
        progressDialog.show();
    }

    @Override
    protected void onCancelled() {
        // Both cancel callbacks report null, so the listener must treat null as cancelled; any
        // partial result is discarded.
        if (listener != null) {
            listener.onResult(null);
        }
    }

    @Override
    protected void onCancelled(UploadResult result) {
        if (listener != null) {
            listener.onResult(null);
        }
    }

    @Override
    protected void onPostExecute(UploadResult result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // Each publishProgress call replaces the dialog text, and only the first string is shown.
        progressDialog.setMessage(values[0]);
    }

    public void setListener(UploadResultCallback listener) {
        this.listener = listener;
    }
}
