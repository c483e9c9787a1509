/*
 * Runs a runtime permission request as its own screen. It reads the missing permission names from
 * the launching intent and asks the system for them; when they are not all held, it also shows a
 * tip dialog built from each permission's description. The answer becomes one PermissionResult per
 * entry and goes to the static iPermissionCallback, which PermissionUtil.requestPermissions sets
 * before launching, and then the activity finishes. When that field is null, denied permissions
 * are listed in a PermissionApplicationDialog, and the activity finishes once that dialog is
 * dismissed.
 */
package com.torbenia.wwdz.permission;

import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.dialog.PermissionApplicationDialog;
import com.torbenia.wwdz.dialog.PermissionCommonTipDialog;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统动态权限申请
 */
public class PermissionActivity extends FragmentActivity {

    /**
     * Intent extra holding the ArrayList of permission names; onCreate finishes at once when it is
     * absent or empty.
     */
    public static final String KEY_PERMISSION = "PERMISSION";
    /**
     * Request code used by every request here; results with any other code are ignored.
     */
    public static final int PERMISSIONS_REQUEST = 1234;
    /**
     * Static so it is shared with PermissionUtil, which sets it before starting this activity and
     * clears it in its own wrapper when the result arrives.
     */
    public static PermissionCallback iPermissionCallback = null;

    private PermissionApplicationDialog applicationDialog;
    private PermissionCommonTipDialog tipDialog;

    /**
     * A new tip dialog is made only when none exists or the last one is not visible, and any
     * exception is swallowed so the permission request still goes ahead.
     */
    private void showTipDialog(String msg) {
        try {
            if (!isFinishing()) {
                if (tipDialog == null || !tipDialog.isVisible()) {
                    tipDialog = PermissionCommonTipDialog.newInstance(msg);
                    FragmentTransaction tTrans = getFragmentManager().beginTransaction();
                    tTrans.add(tipDialog, "PermissionTipApplicationDialog");
                    tTrans.commitAllowingStateLoss();
                    tipDialog.setTipCallback(new PermissionCommonTipDialog.PermissionTipCallback() {
                    });
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Its dismiss callback closes the dialog and also finishes the activity, so this dialog is
     * what ends the screen when no callback is registered.
     */
    private void showPermissionDialog(String msg) {
        if (!isFinishing()) {
            if (applicationDialog == null || !applicationDialog.isVisible()) {
                applicationDialog = PermissionApplicationDialog.newInstance(msg);
                FragmentTransaction tTrans = getFragmentManager().beginTransaction();
                tTrans.add(applicationDialog, "PermissionApplicationDialog");
                tTrans.commitAllowingStateLoss();
                applicationDialog.setDismissCallback(() -> {
                    applicationDialog.dismiss();
                    finish();
                });
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null) {
            finish();
        }

        List<String> permissionList = getIntent().getStringArrayListExtra(KEY_PERMISSION);
        if (permissionList == null || permissionList.size() == 0) {
            finish();
            return;
        }

        String[] permissions = permissionList.toArray(new String[permissionList.size()]);
        StringBuilder sbMessage = new StringBuilder();
        // When every permission is already held, the system request is made directly with no tip,
        // and its answer still arrives in onRequestPermissionsResult.
        if (PermissionUtil.hasAllPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST);
        } else {
            // Each distinct description is added once; storage read and write share one text, so
            // the contains check keeps it from appearing twice.
            for (int i = 0; i < permissionList.size(); i++) {
                String permissionName = PermissionUtil.getPermissionDescription(permissions[i]);
                if (!TextUtils.isEmpty(permissionName)) {
                    if (!sbMessage.toString().contains(permissionName)) {
                        sbMessage.append(permissionName);
                    }
                }
            }
            if (!TextUtils.isEmpty(sbMessage)) {

                boolean flag = true;
                // Drops the final character, which is one of the two newlines that end every
                // non-empty description.
                String finalMessage = sbMessage.substring(0, sbMessage.length() - 1);

                // 先弹出系统的向你请求权限弹框
                ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST);
                // 小米的权限授予逻辑
                if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                    // On Xiaomi devices the tip is shown only if more than two days
                    // (2*24*60*60*1000 = 172,800,000 ms) have passed since it was last shown for
                    // this set of permissions. The stored time defaults to 0, so a first request
                    // passes; on other makers flag stays true.
                    Long value = PreferenceUtil.getInstance().getLongOrDefault(ValueUtils.joinStrings(permissions), 0L);
                    flag = value != null && (System.currentTimeMillis() - value) > 2 * 24 * 60 * 60 * 1000;
                }
                if (!TextUtils.isEmpty(finalMessage) && flag) {
                    showTipDialog(finalMessage);
                    // Stores the time under the same key read above, which starts the two-day
                    // window.
                    PreferenceUtil.getInstance().putLong(ValueUtils.joinStrings(permissions), System.currentTimeMillis());
                } else {
                    ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST);
                }
            }
            else {
                ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (applicationDialog != null) {
                applicationDialog.dismiss();
            }
        } catch (Exception ignored) {

        }
        try {
            if (tipDialog != null) {
                tipDialog.dismiss();
                tipDialog = null;
            }
        } catch (Exception ignored) {

        }
    }

    // 系统权限弹框结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Nothing is reported and the activity stays open when no permissions come back.
        if (permissions == null || permissions.length == 0) {
            return;
        }

        if (requestCode != PERMISSIONS_REQUEST) {
            return;
        }

        boolean granted = true;
        List<PermissionResult> results = new ArrayList<>();
        StringBuilder sbMessage = new StringBuilder();
        // Any denied entry makes granted false. Denied labels are joined with 、 and deduplicated,
        // e.g. denied CAMERA and RECORD_AUDIO give 相机、录音、, which is trimmed to 相机、录音 below.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;

                String permissionName = PermissionUtil.getPermissionLabel(permissions[i]);
                if (!TextUtils.isEmpty(permissionName)) {
                    if (!sbMessage.toString().contains(permissionName)) {
                        sbMessage.append(permissionName);
                        sbMessage.append("、");
                    }
                }
            }
            results.add(new PermissionResult(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
        }

        // 关闭提示弹窗
        try {
            LogConfig.logWarn("关闭弹窗");
            // The tip from onCreate is closed now that the system has answered.
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
        } catch (Exception ignored) {

        }

        // With a callback, the activity finishes whatever the outcome. Without one, it finishes
        // only when no denied permission has a known label; otherwise it waits for the denial
        // dialog to be dismissed.
        if (iPermissionCallback != null) {
            iPermissionCallback.onResult(granted, results);
            finish();
        } else {
            if (!TextUtils.isEmpty(sbMessage)) {
                String finalMessage = sbMessage.substring(0, sbMessage.length() - 1);
                if (!TextUtils.isEmpty(finalMessage)) {
                    showPermissionDialog(finalMessage);
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
