/*
 * Downloads a list of image URLs into a cache folder, copies each finished file into the camera
 * folder, and broadcasts a media scan for it. A progress dialog shows the count. The expected
 * order is create(context), then the setters, then start(). start ties itself to the activity's
 * lifecycle, or the process lifecycle, and enqueues one request per URL against it. Results arrive
 * through onDownloadResult, which appends to downloadedPaths or failedUrls. checkAllFinished
 * compares those counts to imageUrls. Once every URL is accounted for, it either offers a retry of
 * the failures or passes both lists to the listener. ON_DESTROY clears context and listener.
 */
package com.torbenia.wwdz.util.download;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.torbenia.wwdz.dialog.LoadingDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.util.AppUtils;
import com.torbenia.wwdz.util.FileUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.wwdznet.download.WwdzDownloadRequest;
import com.torbenia.wwdz.wwdznet.download.result.DownloadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存图片辅助类
 */

public class DownloadImagesManager implements LifecycleObserver {

    /**
     * Set only through create. It is null after onDestroy, and start then shows a failure toast
     * instead of downloading.
     */
    private Context context;
    /**
     * Holds camera-folder copies, not cache paths; its size is the "done" count in the progress
     * text.
     */
    private List<String> downloadedPaths;
    private boolean showProgress = true;
    private LoadingDialog loadingDialog;
    private boolean showFailDialog = true;
    /**
     * Read only in startDownload, and only when useIndexedName is false.
     */
    private boolean clearExpired = false;
    private Lifecycle lifecycle;
    /**
     * Also receives empty URLs, which fail at once without a request.
     */
    private List<String> failedUrls;
    private DownloadFinishListener listener;
    /**
     * Its size is the total used by both the completion check and the progress text.
     */
    private List<String> imageUrls = new ArrayList<>();
    private boolean useIndexedName = false;

    public DownloadImagesManager() {
        downloadedPaths = new ArrayList<>();
        failedUrls = new ArrayList<>();
    }

    private void dismissProgress() {
        if (this.showProgress) {
            // Exceptions from dismissing, for example when the window is already gone, are
            // ignored.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception ignore) { }
            }
        }
    }

    private void showProgress() {
        if (showProgress) {
            try {
                if (loadingDialog != null) {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    String message = "下载中...";
                    // Once some downloads are done, the text shows a count, for example "下载中(2/5)"
                    // with 2 of 5 saved.
                    if (!downloadedPaths.isEmpty()) {
                        message = "下载中(" + downloadedPaths.size() + "/" + imageUrls.size() + ")";
                    }
                    loadingDialog.updateMessage(message);
                } else {
                    loadingDialog = LoadingDialog.showWithMessage(context, "下载中", false);
                }

            } catch (Exception ignore) { }
        }
    }

    private void updateProgress(String message) {
        if (showProgress) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.updateMessage(message);
                } catch (Exception ignore) { }
            }
        }
    }

    private void checkAllFinished() {
        // Uses the sum of both lists, so with 5 URLs, 3 saved and 2 failed gives 5 >= 5 and
        // finishes. Saved paths are kept across retries, so the sum reaches the total again after
        // a retry.
        if (failedUrls.size() + downloadedPaths.size() >= imageUrls.size()) {
            dismissProgress();
            if (failedUrls.size() > 0 && showFailDialog) {
                WwdzCommonDialog.newInstance()
                        .setTitle("下载提醒").setContent("有" + failedUrls.size() + "个下载失败\n是否需要重试?")
                        .setCanCancel(false).setLeftAction("取消")
                        .setLeftActionListener(new WwdzCommonDialog.ActionClickListener() {
                            @Override
                            public void onClick(WwdzCommonDialog dialog) {
                                if (listener != null) {
                                    listener.downloadFinish(downloadedPaths, failedUrls);
                                }
                            }
                        })
                        .setCommonAction("重试")
                        .setCommonActionListener(new WwdzCommonDialog.ActionClickListener() {
                            @Override
                            public void onClick(WwdzCommonDialog dialog) {
                                // The copy keeps the URLs after the clear. An empty URL is
                                // re-added to failedUrls synchronously inside startDownload, so
                                // the loop must not iterate failedUrls itself.
                                List<String> urls = new ArrayList<>(failedUrls);
                                failedUrls.clear();
                                for (int i = 0; i < urls.size(); i++) {
                                    // The index here is the position in the failure list, not in
                                    // imageUrls, so indexed names use that position.
                                    startDownload(urls.get(i), i);
                                }
                                showProgress();
                            }
                        })
                        .show(context);
            } else {
                if (listener != null) {
                    listener.downloadFinish(downloadedPaths, failedUrls);
                }
            }
        }
    }

    public static DownloadImagesManager create(Context context){
        DownloadImagesManager manager = new DownloadImagesManager();
        manager.context = context;
        return manager;
    }

    private void onDownloadResult(String downloadUrl, File file, String path, DownloadResult downloadResult) {
        switch (downloadResult.getState()) {
            case FAIL:
                // The partial cache file is deleted so a later retry starts from scratch.
                this.failedUrls.add(downloadUrl);
                try {
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                checkAllFinished();
                break;
            case SUCCESS:
                // Each success gets a new nanoTime-named ".jpg" copy, so duplicate URLs produce
                // separate files.
                String storePath = AppUtils.getCameraPath() + System.nanoTime() + ".jpg";
                FileUtil.copyFile(path, storePath, true);
                // context is null after onDestroy; the copy is still made, but no scan is
                // broadcast.
                if (context != null) {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(storePath))));
                }
                this.downloadedPaths.add(storePath);
                updateProgress("下载中(" + this.downloadedPaths.size() + "/" + imageUrls.size() + ")");
                checkAllFinished();
                break;
            // Any other state does not count toward completion.
            default:
                break;
        }
    }

    private void startDownload(String url, int index) {
        LogConfig.logDebug("当前保存资源的Path:"+url);
        // An empty or null URL counts as a failure straight away, and completion is checked at
        // once.
        if (TextUtils.isEmpty(url)) {
            failedUrls.add(url);
            checkAllFinished();
            return;
        }
        String directory = AppUtils.getCachePicturePath();

        // 去掉URL中的参数部分
        String urlWithoutParams = url;
        // Dropping the query makes the last path segment the file name. In the non-indexed branch,
        // ".../a.jpg?x=1" becomes "<cache>a.jpg", so URLs ending in the same segment share one
        // cache file.
        if (url.contains("?")) {
            urlWithoutParams = url.substring(0, url.indexOf("?"));
        }

        String path;
        if (useIndexedName) {
            // The extension comes from the last path segment, or is empty; index 2 with
            // ".../a.jpg?x=1" gives "<cache>2_<millis>.jpg".
            String lastSegment = urlWithoutParams.substring(urlWithoutParams.lastIndexOf("/") + 1);
            int dotIndex = lastSegment.lastIndexOf(".");
            path = directory + index + "_" + System.currentTimeMillis() + (dotIndex >= 0 ? lastSegment.substring(dotIndex) : "");
        } else {
            path = directory + urlWithoutParams.substring(urlWithoutParams.lastIndexOf("/") + 1);
        }
        File file = new File(path);
        // 判断缓存时间,过期则清除
        if (!useIndexedName && clearExpired) {
            try {
                if (file.exists()) {
                    long lastModifyTime = file.lastModified();
                    // The modification time is divided by 1000, turning milliseconds into seconds,
                    // before it is passed to isToday.
                    if (!WwdzDateUtils.isToday(lastModifyTime / 1000)) {
                        // deleteOnExit only marks the file for removal when the VM exits; the
                        // request below still targets the same file now.
                        file.deleteOnExit();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LogConfig.logDebug("当前本地存储的Path:"+path);
        LogConfig.logDebug("当前本地存储的localFile:"+file);
        WwdzDownloadRequest.Builder2 downloadRequest = new WwdzDownloadRequest.Builder2(url);
        downloadRequest.setFile(file);
        // The lambda captures url, file and path, so each result is matched to its own request
        // even when results arrive out of order.
        downloadRequest.setListener(downloadResult -> DownloadImagesManager.this.onDownloadResult(url, file, path, downloadResult));
        downloadRequest.build().enqueue(lifecycle);
    }

    public DownloadImagesManager setListener(DownloadFinishListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadImagesManager setUseIndexedName(boolean useIndexedName) {
        this.useIndexedName = useIndexedName;
        return this;
    }

    /**
     * After this, late results still update the lists, but no broadcast is sent and no listener is
     * called.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        this.context = null;
        this.listener = null;
    }

    public DownloadImagesManager setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    public void start(){
        if (context == null) {
            ToastUtil.showToastMessage("下载失败，请重试");
            return;
        }

        // A FragmentActivity context ties the requests to that activity; any other context falls
        // back to the process lifecycle.
        if(context instanceof FragmentActivity){
            lifecycle = ((FragmentActivity) context).getLifecycle();
        }

        if (lifecycle == null) {
            lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        }
        // The observer is added before the empty-list check, so an empty list returns without any
        // callback.
        lifecycle.addObserver(this);

        if (ValueUtils.isEmptyCollection(imageUrls)) {
            return;
        }
        if (!PermissionUtil.requestPermissionsIfMissing(context, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            ToastUtil.showToastMessage("下载失败，请检查权限是否开启");
            return;
        }

        // The dialog is shown before the loop, so updateProgress calls from fast results find it
        // showing.
        showProgress();
        for (int i = 0; i < imageUrls.size(); i++) {
            startDownload(imageUrls.get(i), i);
        }
    }

    public interface DownloadFinishListener {
        /**
         * paths are the camera-folder copies and urls are the failed URLs. These are the manager's
         * own list instances, not copies.
         */
        void downloadFinish(List<String> paths, List<String> urls);
    }
}
