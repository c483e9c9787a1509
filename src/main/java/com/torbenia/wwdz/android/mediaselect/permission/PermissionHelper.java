/*
 * Maps Android permission names to display labels, runs a permission request that always proceeds
 * past the rationale step, and routes the result either to the caller's callback or to a dialog.
 * When not everything is granted, the temporarily denied list is used before the permanently
 * denied one. The dialog text joins the distinct labels of that list.
 */
package com.torbenia.wwdz.android.mediaselect.permission;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.UtilsTransActivity;

import com.torbenia.wwdz.android.mediaselect.dialog.WwdzPermissionDialog;

import java.util.List;

public class PermissionHelper {

    /**
     * Several inputs share one label (both storage permissions, both location permissions, camera
     * and the autofocus feature); any other input, null included, yields an empty string, which
     * the dialog code skips.
     */
    public static String describePermission(String permission) {
        String name;
        if (Manifest.permission.CAMERA.equals(permission)
                || "android.hardware.camera.autofocus".equals(permission)) {
            name = "相机";
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            name = "文件读写";
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            name = "录音";
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            name = "读取设备信息";
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            name = "位置信息权限";
        } else {
            name = "";
        }
        return name;
    }

    public static void requestPermissions(Context context,
                                          @NonNull final PermissionUtils.PermissionCallback callback,
                                          String... permissions) {
        // The rationale, the result callback and the listener are all registered on this builder
        // before the request starts at the end.
        PermissionUtils permissionUtils = PermissionUtils.permission(permissions);
        permissionUtils.rationale(new PermissionUtils.RationaleListener() {
            @Override
            public void rationale(@NonNull UtilsTransActivity activity, @NonNull ShouldRequest shouldRequest) {
                // always continue with the request
                shouldRequest.proceed(true);
            }
        });
        permissionUtils.callback(new PermissionUtils.ResultCallback() {
            @Override
            public void onResult(boolean isAllGranted, @NonNull List<String> granted,
                                 @NonNull List<String> deniedForever, @NonNull List<String> denied) {
                // Only one branch runs. When a denial list is non-empty, a dialog is shown instead
                // of calling onDenied here.
                if (isAllGranted) {
                    callback.onGranted();
                } else if (!denied.isEmpty()) {
                    showDeniedDialog(context, denied);
                } else if (!deniedForever.isEmpty()) {
                    showDeniedDialog(context, deniedForever);
                } else {
                    callback.onDenied();
                }
            }
        });
        permissionUtils.listener(new PermissionUtils.PermissionListener() {
            @Override
            public void onGranted(@NonNull List<String> granted) {
                // no op, handled by ResultCallback
            }

            @Override
            public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                // Any denial reported to this listener goes straight to the caller.
                callback.onDenied();
            }
        });
        permissionUtils.request(context);
    }

    public static void showDeniedDialog(Context context, List<String> deniedForever) {
        try {
            StringBuilder permissionDes = new StringBuilder();
            for (int i = 0; i < deniedForever.size(); i++) {
                String des = describePermission(deniedForever.get(i));
                // The contains check keeps repeated labels out, so read and write storage together
                // add the label once.
                if (!TextUtils.isEmpty(des) && !permissionDes.toString().contains(des)) {
                    permissionDes.append(des).append("、");
                }
            }
            if (!TextUtils.isEmpty(permissionDes)) {
                // Drops the trailing one-character separator. For camera plus record audio, each
                // label is followed by the separator, and only the last one is cut.
                String des = permissionDes.substring(0, permissionDes.length() - 1);
                if (!TextUtils.isEmpty(des)) {
                    WwdzPermissionDialog dialog = WwdzPermissionDialog.newInstance(des);
                    dialog.setListener(new WwdzPermissionDialog.DismissListener() {
                        @Override
                        public void dismiss() {
                            dialog.close();
                        }
                    });
                    dialog.show(context);
                }
            }
        } catch (Exception e) {
            // A failure while building or showing the dialog is only printed, and no callback
            // follows.
            e.printStackTrace();
        }
    }

}
