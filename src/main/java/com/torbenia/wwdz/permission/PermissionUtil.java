/*
 * Checks permissions with ContextCompat.checkSelfPermission and starts PermissionActivity with the
 * names not held in its KEY_PERMISSION extra. requestPermissions reports back through a wrapper
 * stored in PermissionActivity's static callback field, merging results for permissions already
 * held with those the activity returns. requestPermissionsIfMissing only launches the activity and
 * reports whether nothing was missing. Two mapping methods turn names into short labels for denial
 * messages and long descriptions for the tip dialog, with an empty string for unknown names, which
 * callers skip.
 */
package com.torbenia.wwdz.permission;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.dialog.PermissionApplicationDialog;
import com.torbenia.wwdz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * Returns true only when every name is granted, so an empty array gives true; any exception,
     * such as from a null array, gives false.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        try {
            ArrayList<String> waitingForPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    waitingForPermissions.add(permission);
                }
            }
            return waitingForPermissions.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * When nothing is missing, the callback fires at once with true and one granted result per
     * name; otherwise the answer comes later from PermissionActivity. A null callback is allowed
     * and receives nothing.
     */
    public static void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        try {
            ArrayList<String> waitingForPermissions = new ArrayList<>();
            List<PermissionResult> granted = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(new PermissionResult(permission, true));
                } else {
                    waitingForPermissions.add(permission);
                }
            }
            if (waitingForPermissions.isEmpty()) {
                if (callback != null) {
                    callback.onResult(true, granted);
                }
            } else {
                Intent intent = new Intent(context, PermissionActivity.class);
                intent.putStringArrayListExtra(PermissionActivity.KEY_PERMISSION, waitingForPermissions);
                // Stored before startActivity so the activity can find it when the system answer
                // arrives.
                PermissionActivity.iPermissionCallback = new PermissionCallback() {
                    @Override
                    public void onResult(boolean result, List<PermissionResult> results) {
                        // Clearing the shared field first means requests started later without a
                        // callback get the activity's own denial dialog instead of this wrapper.
                        PermissionActivity.iPermissionCallback = null;
                        if (callback != null) {
                            // Appends the activity's results after those already held, e.g. CAMERA
                            // held and RECORD_AUDIO requested gives [CAMERA true, RECORD_AUDIO as
                            // answered].
                            granted.addAll(results);
                            callback.onResult(result, granted);
                        }
                    }
                };
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when every permission is already held. Otherwise it launches PermissionActivity
     * for the missing ones and returns false at once without waiting; exceptions also give false.
     * No callback is registered here, so the outcome is handled inside the activity.
     */
    public static boolean requestPermissionsIfMissing(Context context, String[] permissions) {
        try {
            ArrayList<String> waitingForPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    waitingForPermissions.add(permission);
                }
            }
            if (!waitingForPermissions.isEmpty()) {
                Intent intent = new Intent(context, PermissionActivity.class);
                intent.putStringArrayListExtra(PermissionActivity.KEY_PERMISSION, waitingForPermissions);
                context.startActivity(intent);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Read/write and fine/coarse pairs share one label, which lets callers' contains checks list
     * each group once; the camera autofocus feature name maps to the camera label too.
     */
    public static String getPermissionLabel(String permission) {
        String permissionTip;

        if ("android.permission.CAMERA".equals(permission) || "android.hardware.camera.autofocus".equals(permission)) {
            permissionTip = "相机";
        } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission) || "android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
            permissionTip = "文件读写";
        } else if ("android.permission.RECORD_AUDIO".equals(permission)) {
            permissionTip = "录音";
        } else if ("android.permission.READ_PHONE_STATE".equals(permission)) {
            permissionTip = "读取设备信息";
        } else if ("android.permission.ACCESS_FINE_LOCATION".equals(permission) || "android.permission.ACCESS_COARSE_LOCATION".equals(permission)) {
            permissionTip = "位置信息权限";
        }else if ("android.permission.WRITE_CALENDAR".equals(permission) || "android.permission.READ_CALENDAR".equals(permission)) {
            permissionTip = "读/写日历权限";
        }   else {
            permissionTip = "";
        }
        return permissionTip;
    }

    /**
     * Each text ends with two newlines, so joined descriptions are separated by a blank line;
     * PermissionActivity trims only the last character of the joined text.
     */
    public static String getPermissionDescription(String permission) {
        String permissionTip;

        if ("android.permission.CAMERA".equals(permission) || "android.hardware.camera.autofocus".equals(permission)) {
            permissionTip = "相机权限：上传您的照片/图片/视频，以实现更换头像、发表评论/分享、拍照购物或与客服沟通时证明您所遇到的问题等功能\n\n";
        } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission) || "android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
            permissionTip = "文件读写权限：为了保障客户端的稳定运行。在您开启我们可读取/写入您设备存储的权限后，我们将自您设备存储空间内读取或向其中写入图片、文件、下载安装包、崩溃日志信息等必要信息，向您提供信息发布或在本地记录崩溃日志信息等功能\n\n";
        } else if ("android.permission.RECORD_AUDIO".equals(permission)) {
            permissionTip = "录音权限：开启后即可语音聊天，用于客服语音聊天等\n\n";
        } else if ("android.permission.READ_PHONE_STATE".equals(permission)) {
            permissionTip = "读取设备信息权限：用于登录、注册、手机适配，获取wifi状态，给用户更好的感观体验\n\n";
        } else if ("android.permission.ACCESS_FINE_LOCATION".equals(permission) || "android.permission.ACCESS_COARSE_LOCATION".equals(permission)) {
            permissionTip = "位置信息权限：为您提供相关店铺、视频、拍品等\n\n";
        }else if ("android.permission.WRITE_CALENDAR".equals(permission) || "android.permission.READ_CALENDAR".equals(permission)) {
            permissionTip = "读/写日历权限：在您开启我们可读取/写入您日历的权限后，我们将收集您的日历信息用于向您提供购物、领取权益、预约服务相关记录及提醒\n\n";
        } else {
            permissionTip = "";
        }
        return permissionTip;
    }

    /**
     * Builds the same label list as PermissionActivity.onRequestPermissionsResult, but this dialog
     * only dismisses itself. Nothing is shown when no denied permission has a known label, or when
     * the activity is null or finishing.
     */
    public static void showDeniedDialog(Activity activity, List<PermissionResult> permissions) {
        try {
            StringBuilder sbMessage = new StringBuilder();
            for (int i = 0; i < permissions.size(); i++) {
                if (!permissions.get(i).getGranted()) {
                    String permissionName = getPermissionLabel(permissions.get(i).getPermission());
                    if (!TextUtils.isEmpty(permissionName)) {
                        if (!sbMessage.toString().contains(permissionName)) {
                            sbMessage.append(permissionName);
                            sbMessage.append("、");
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(sbMessage)) {
                // Removes the trailing 、 separator.
                String finalMessage = sbMessage.substring(0, sbMessage.length() - 1);
                if (!TextUtils.isEmpty(finalMessage)) {
                    if (activity != null && !activity.isFinishing()) {
                        PermissionApplicationDialog applicationDialog = PermissionApplicationDialog.newInstance(finalMessage);
                        applicationDialog.setDismissCallback(() -> applicationDialog.dismiss());
                        FragmentTransaction tTrans = activity.getFragmentManager().beginTransaction();
                        tTrans.add(applicationDialog, "PermissionApplicationDialog");
                        tTrans.commitAllowingStateLoss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null list, falls back to a toast instead of the dialog.
            ToastUtil.showPermissionDeniedToast();
        }
    }
}
