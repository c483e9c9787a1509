/*
 * Downloads an update APK inside a started service and leads into installing it. onStartCommand
 * reads the URL and version from the intent, builds a fresh UpdateNotificationHelper and queues
 * the download. Every download result returns to onDownloadStatus, which throttles progress
 * updates; on a final state it either stops the service or shows the install notification and
 * opens the installer. releaseNotifier is the shared teardown, and once the notifier is null,
 * later results are ignored.
 */
package com.torbenia.wwdz.update.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.dialog.manager.HomeUpdateApkUtil;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.download.WwdzDownloadRequest;
import com.torbenia.wwdz.wwdznet.download.DownloadFiles;
import com.torbenia.wwdz.wwdznet.download.result.DownloadResult;
import com.torbenia.wwdz.wwdznet.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VersionUpdateService extends Service {
    /**
     * Static and bound to the main looper, so the delayed install from scheduleInstall runs on the
     * main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File file;

    private UpdateNotificationHelper notifier;
    /**
     * Time in milliseconds of the last progress redraw. It starts at 0, so the first result always
     * passes the throttle.
     */
    private long lastClickTime;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseNotifier();
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String url = intent.getStringExtra("apk_url");
            int newVersion = intent.getIntExtra("new_version", 0);
            LogUtil.debug("", "DownAPKService:url="+ url);
            // An intent without a URL is ignored. Otherwise any notifier from an earlier start is
            // released first, so its receiver does not stay registered beside the new one.
            if (!TextUtils.isEmpty(url)) {
                releaseNotifier();
                notifier = new UpdateNotificationHelper(this);
                startDownload(url, newVersion);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(String url, int newVersion) {
        try {
            WwdzDownloadRequest.Builder2 builder2 = new WwdzDownloadRequest.Builder2(url);
            // 设置缓存路径
            boolean havePermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // The cache-directory target is set only when storage write permission is granted;
            // without it, no file is set here.
            if (havePermission) {
                builder2.setFile(DownloadFiles.resolveFile(getApplication().getCacheDir(), url));
            }
            builder2.setListener(downloadResult -> onDownloadStatus(newVersion, url, downloadResult));
            WwdzDownloadRequest wwdzDownloadRequest = builder2.build();
            if (ValueUtils.isNotEmptyObject(wwdzDownloadRequest)) {
                wwdzDownloadRequest.enqueue(ProcessLifecycleOwner.get().getLifecycle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void onDownloadStatus(int newVersion, String url, DownloadResult downloadResult) {
        // Results that arrive after releaseNotifier, and empty results, are dropped.
        if (notifier == null || !ValueUtils.isNotEmptyObject(downloadResult)) {
            return;
        }

        // Progress is redrawn at most once every 2000 ms. For example, results at 0, 500 and 2100
        // ms after the first redraw produce redraws at 0 and 2100 only. The state switch below
        // still runs for every result.
        if (!isRapidClick()) {
            Log.d("下载进度", downloadResult.getDownloaded() + "/" + downloadResult.getTotal());
            notifier.updateProgress(downloadResult.getDownloaded(), downloadResult.getTotal(), newVersion);
        }

        switch(downloadResult.getState()) {
            case CANCEL:
                HomeUpdateApkUtil.setPermissionGranted(false);
                notifier.cancelNotification();
                stopSelf();
                break;
            // A failure is reported to tracking with the URL and the result's message wrapped in
            // an exception. The progress notification is then removed and the service stops.
            case FAIL:
                HomeUpdateApkUtil.setPermissionGranted(false);
                showFailureAndOpenStore(this);
                Map<String, Object> map = new HashMap<>();
                map.put("updateApp", "下载失败");
                map.put("loadLink", url);
                map.put("exception", new RuntimeException(downloadResult.getMessage()));
                TrackUtil.get().report().uploadUpdateAppCheckInfo(map);
                notifier.cancelNotification();
                stopSelf();
                break;
            case SUCCESS:
                // 下载成功弹出安装通知
                file = downloadResult.getFile();
                // The file is kept in a field for the listener to read when the notification is
                // tapped. The listener releases the notifier before installing so that no further
                // results reach it.
                notifier.registerReceiver(new VersionUpdateNotifyReceiver.InstallListener() {
                    @Override
                    public void install() {
                        if (ValueUtils.isNotEmptyObject(file)) {
                            releaseNotifier();
                            installApk(file, VersionUpdateService.this);
                            stopSelf();
                        }
                    }
                });
                notifier.showInstallNotification(file);

                // Besides the tap path, installation is also started automatically one second
                // after success.
                scheduleInstall(this, file);

                Map<String, Object> mapInfo = new HashMap<>();
                mapInfo.put("updateApp", "下载成功");
                mapInfo.put("loadLink", url);
                mapInfo.put("downloadFile", file);
                TrackUtil.get().report().uploadUpdateAppCheckInfo(mapInfo);
                break;
            default:
                break;
        }
    }

    private static void showFailureAndOpenStore(Context context){
        ToastUtil.showToastMessage("更新失败");
        WwdzVersionUtils.toYyb(context);
    }

    private static void scheduleInstall(Context context, File file) {
        HomeUpdateApkUtil.setPermissionGranted(false);
        if (mainHandler != null && file != null) {
            mainHandler.postDelayed(() -> installApk(file, context), 1000);
        }
    }

    /**
     * Returns true within 2000 ms of the last accepted call. The timestamp moves only when it
     * returns false, so a steady stream of results is thinned rather than blocked.
     */
    private boolean isRapidClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastClickTime < 2000) {
            return true;
        } else {
            this.lastClickTime = currentTimeMillis;
            return false;
        }
    }

    private static void installApk(File file, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri uri = FileProvider.getUriForFile(context, "com.torbenia.wwdz.wwdz" + ".fileprovider",file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri,"application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri,"application/vnd.android.package-archive");
        }
        // NEW_TASK is required because the installer is started from a service context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void releaseNotifier() {
        if (notifier != null) {
            notifier.unregisterReceiver();
            notifier = null;
        }
    }
}
