package com.torbenia.wwdz.ui.shop.upload;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;

import java.io.File;
import java.util.List;

/**
 * Uploads the image files and then the optional video of an UploadTask one by one, writing the
 * progress into the dialog. When done, the result goes to the result listener first and then the
 * dialog listener is told to dismiss, so the caller has the urls before it moves on.
 */
public class UploadProgressTask extends AsyncTask<UploadTask, String, UploadResult> {

    private final ProgressDialog progressDialog;
    private UploadDialogListener dialogListener;
    private OnResultListener resultListener;

    public UploadProgressTask(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public void setDialogListener(UploadDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setOnResultListener(OnResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected void onPreExecute() {
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
            progressDialog.setMessage("正在上传...");
            progressDialog.show();
        }
        if (dialogListener != null) {
            dialogListener.onDialogShow();
        }
    }

    @Override
    protected UploadResult doInBackground(UploadTask... tasks) {
        UploadResult result = new UploadResult();
        UploadTask task = tasks[0];
        List<File> files = task.getFiles();
        boolean hasVideo = !TextUtils.isEmpty(task.getVideoPath());
        int fileCount = files == null ? 0 : files.size();
        int total = fileCount + (hasVideo ? 1 : 0);
        boolean allImages = true;
        for (int i = 0; i < fileCount; i++) {
            publishProgress("正在上传 (" + (i + 1) + "/" + total + ")");
            String url = upload(task.getImageUploadUrl(), files.get(i), false);
            if (url != null) {
                result.getImageUrls().add(url);
            } else {
                allImages = false;
                publishProgress("第" + (i + 1) + "张图片上传失败");
            }
        }
        result.setImageUploaded(allImages);
        if (hasVideo) {
            publishProgress("正在上传 (" + total + "/" + total + ")");
            String url = upload(task.getVideoUploadUrl(), new File(task.getVideoPath()), true);
            if (url != null) {
                result.setVideoUrl(url);
                result.setVideoUploaded(true);
            } else {
                publishProgress("视频上传失败");
            }
        }
        return result;
    }

    /** The uploaded url, or null when the upload failed. */
    private String upload(String apiPath, File file, boolean isVideo) {
        try {
            ResponseData<String> data = OkHttpManager.getInstance().uploadFileSync(apiPath, file, isVideo, "-999", "default");
            if (data != null && data.getCode() == 1001 && !TextUtils.isEmpty(data.getData())) {
                return data.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        if (progressDialog != null && values.length > 0) {
            progressDialog.setMessage(values[0]);
        }
    }

    @Override
    protected void onPostExecute(UploadResult result) {
        if (resultListener != null) {
            resultListener.onResult(result);
        }
        if (dialogListener != null) {
            dialogListener.onDialogDismiss();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCancelled(UploadResult result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public interface OnResultListener {
        void onResult(UploadResult result);
    }
}
