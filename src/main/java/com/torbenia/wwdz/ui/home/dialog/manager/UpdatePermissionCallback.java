/*
 * Receives the storage permission result for the update download button. On a grant it records the
 * grant in HomeUpdateApkUtil and starts the download with the listener's context, url and version.
 * On a denial it shows the denied-permission dialog for an Activity context, or a toast for any
 * other context. The update dialog is closed in every case.
 */
package com.torbenia.wwdz.ui.home.dialog.manager;

import android.app.Activity;

import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.util.ToastUtils;

import java.util.List;

class UpdatePermissionCallback implements PermissionCallback {
    final DownloadClickListener downloadClickListener;
    final WwdzCommonDialog dialog;

    UpdatePermissionCallback(DownloadClickListener downloadClickListener, WwdzCommonDialog dialog) {
        this.downloadClickListener = downloadClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, List<PermissionResult> permissions) {
        if (success) {
            // Set before the download starts, so later update checks in this process stay silent.
            HomeUpdateApkUtil.setPermissionGranted(true);
            // 允许权限
            HomeUpdateApkUtil.startDownload(downloadClickListener.context, downloadClickListener.url, downloadClickListener.version);
        } else {
            if (downloadClickListener.context instanceof Activity) {
                PermissionUtil.showDeniedDialog((Activity) downloadClickListener.context, permissions);
            } else {
                ToastUtils.showToastText(downloadClickListener.context, "获取权限失败，请前往[设置-权限管理-示例商城]并授予权限");
            }
        }
        // Closing here triggers the update dialog's dismiss listener, which ends the check for any
        // UpdateDismissListener.
        dialog.close();
    }
}
