/*
 * Saves an image into the camera folder on request from Flutter. handleCall acts only on the save
 * event: it checks storage permissions on the top activity, posts the save to the main thread and
 * answers "true" at once, without waiting for the save. saveImage shows a loading dialog, then
 * either downloads a URL and copies the file or copies a local path; both paths dismiss the dialog
 * and toast the outcome.
 */
package com.torbenia.wwdz.flutter.common;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.util.AppUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.FileUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.download.WwdzDownloadRequest;
import com.torbenia.wwdz.wwdznet.download.result.WwdzDownloadState;

import io.flutter.plugin.common.MethodChannel;

public class PhotoAlbumPlugin extends TypedMethodPlugin<PhotoAlbumPlugin.PhotoAlbumArgs> {
    
    /**
     * Runs the posted save on the main looper, so the dialog and toast work happen on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Keeps an exception from the download setup or copy inside the posted runnable, where it is
     * printed.
     */
    private void saveImageSafely(@NonNull PhotoAlbumArgs arguments) {
        try {
            saveImage(arguments.url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

    private void saveImage(String url) {
        Activity activity = ActivityUtils.getTopActivity();
        LoadingDialogManager.showDefault(activity);
        // Any string starting with http, https included, is treated as remote; anything else is
        // taken as a local file path.
        if (url.startsWith("http")) {
            WwdzDownloadRequest.Builder2 builder = new WwdzDownloadRequest.Builder2(url);
            builder.setListener(result -> {
                LoadingDialogManager.dismissAll();
                if (result.getState() == WwdzDownloadState.SUCCESS) {
                    // The target name is the camera path plus System.nanoTime() and .jpg, so
                    // repeated saves get distinct names. A state other than SUCCESS or FAIL shows
                    // no toast.
                    FileUtil.copyFile(result.getFile().getAbsolutePath(), AppUtils.getCameraPath() + System.nanoTime() + ".jpg", true);
                    ToastUtil.showToastMessage(ViewUtil.getStringById(R.string.down_success));
                } else if (result.getState() == WwdzDownloadState.FAIL) {
                    ToastUtil.showToastMessage(ViewUtil.getStringById(R.string.down_fail));
                }
            });
            // The request is enqueued against the process lifecycle, not the activity's.
            builder.build().enqueue(ProcessLifecycleOwner.get().getLifecycle());
        } else {
            LoadingDialogManager.dismissAll();
            FileUtil.copyFile(url, AppUtils.getCameraPath() + System.nanoTime() + ".jpg", true);
            ToastUtil.showToastMessage(ViewUtil.getStringById(R.string.down_success));
        }
    }

    @Override
    public void handleCall(@NonNull PhotoAlbumArgs arguments, @NonNull MethodChannel.Result result) {
        if (TextUtils.equals(arguments.event, "save")) {
            // An empty url counts as done and answers "true" without touching permissions or
            // storage.
            if (TextUtils.isEmpty(arguments.url)) {
                result.success("true");
                return;
            }
            // 判断权限
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            Activity activity = ActivityUtils.getTopActivity();
            // When requestPermissionsIfMissing returns false, the call answers "false", shows the
            // failure toast and saves nothing.
            if (!PermissionUtil.requestPermissionsIfMissing(activity, permissions)) {
                result.success("false");
                ToastUtil.showToastResId(R.string.down_fail);
                return;
            }
            handler.post(() -> saveImageSafely(arguments));
            result.success("true");
        }
    }

    @Override
    public String getMethodName() {
        return "photoAlbum";
    }

    public static class PhotoAlbumArgs {
        @SerializedName("url")
        String url;

        @SerializedName("event")
        String event;
    }
}
