/*
 * Handles the "download and install" button of the update dialog. It first reports a tracking
 * event with the dialog's values. When an update exists and the link is non-empty, it asks for
 * storage-write permission and hands the result to UpdatePermissionCallback; otherwise it only
 * closes the dialog.
 */
package com.torbenia.wwdz.ui.home.dialog.manager;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.tracker.TrackUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields are package-visible because UpdatePermissionCallback later reads context, url and
 * version from this listener to start the download.
 */
final class DownloadClickListener implements WwdzCommonDialog.ActionClickListener {
    final boolean hasUpdate;
    final String url;
    final String content;
    final boolean checkType;
    final Context context;
    final int version;

    DownloadClickListener(boolean hasUpdate, String url, String content, boolean checkType, Context context, int version) {
        this.hasUpdate = hasUpdate;
        this.url = url;
        this.content = content;
        this.checkType = checkType;
        this.context = context;
        this.version = version;
    }

    @Override
    public void onClick(WwdzCommonDialog wwdzCommonDialog) {
        Map<String, Object> map = new HashMap<>();
        map.put("updateApp", "下载安装");
        map.put("isUpdate", hasUpdate);
        map.put("loadLink", url);
        map.put("desc", content);
        map.put("checkType", checkType);
        // The click is reported before the branch, so it is tracked even when the dialog only
        // closes.
        TrackUtil.get().report().uploadUpdateAppCheckInfo(map);

        // The dialog stays open while permission is pending, and UpdatePermissionCallback closes
        // it after the result. The "no update" variant of the dialog, or an empty link, goes
        // straight to close.
        if (hasUpdate && !TextUtils.isEmpty(url)) {
            PermissionUtil.requestPermissions(
                    context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new UpdatePermissionCallback(this, wwdzCommonDialog));
        } else {
            wwdzCommonDialog.close();
        }
    }
}
