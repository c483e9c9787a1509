/*
 * Checks the server for a newer app version and shows an update dialog through the DialogManager
 * of the given context. checkUpdate and checkUpdateWithListener are the automatic checks, which
 * are filtered by update availability and by a same-day cancel record. showUpdateDialog forces the
 * dialog but shows nothing when there is no update. The static dismissListener is called once and
 * cleared on every path that ends a check. DownloadClickListener and UpdatePermissionCallback then
 * request permission and call startDownload, which starts VersionUpdateService.
 */
package com.torbenia.wwdz.ui.home.dialog.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.DismissListener;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.dialog.manager.DialogManager;
import com.torbenia.wwdz.dialog.manager.DialogManagerOwner;
import com.torbenia.wwdz.dialog.manager.DialogTask;
import com.torbenia.wwdz.model.UpdateBean;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.update.service.UpdateService;
import com.torbenia.wwdz.update.service.VersionUpdateService;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.apache.commons.lang3.StringUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HomeUpdateApkUtil {
    /**
     * Process-wide flag set by UpdatePermissionCallback after a grant; once true, showDialog shows
     * nothing further.
     */
    private static boolean permissionGranted;
    /**
     * Only one listener is held; a second checkUpdateWithListener before the first finishes
     * replaces it, and the first is never notified.
     */
    private static UpdateDismissListener dismissListener;

    static String getDateKey() {
        return getCurrentDate();
    }

    public static void checkUpdate(Context context, boolean checkType) {
        checkVersionAndShow(context, "更新提示", "", checkType, false);
    }

    /**
     * The listener is stored before the request, and every ending of the check calls it and sets
     * it back to null.
     */
    public static void checkUpdateWithListener(Context context, boolean checkType, UpdateDismissListener dismissListener) {
        HomeUpdateApkUtil.dismissListener = dismissListener;
        checkVersionAndShow(context, "更新提示", "", checkType, false);
    }

    public static void showUpdateDialog(Context context, String title, String desc) {
        checkVersionAndShow(context, title, desc, false, true);
    }

    private static void checkVersionAndShow(Context context, String title, String desc, boolean checkType, boolean forceShowDialog) {
        UpdateService model = WwdzNet.getInstance().createService(UpdateService.class);
        model.checkVersion()
                .subscribe(new WwdzObserver<WwdzNetResponse<UpdateBean>>(null) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetError, @Nullable WwdzNetResponse<UpdateBean> response) {
                        // A failed check marks the app as the latest version and shows no dialog.
                        PreferenceUtil.getInstance().putBoolean("bkey_safe_mode_is_latest_version", true);
                        Map<String, Object> map = new HashMap<>();
                        map.put("updateApp", "接口数据获取失败");
                        map.put("checkType", checkType);

                        if (response != null) {
                            map.put("responseCode", response.getCode()); // 请求码
                            map.put("response", response.getData());
                        }
                        TrackUtil.get().report().uploadUpdateAppCheckInfo(map);

                        // 如果当前有监听者，则通知其结束并清除
                        if (HomeUpdateApkUtil.dismissListener != null) {
                            HomeUpdateApkUtil.dismissListener.onDismiss();
                            HomeUpdateApkUtil.dismissListener = null;
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<UpdateBean> response) {
                        // No data is treated as "no update": with checkType true or
                        // forceShowDialog false, this leads to the "already latest" dialog or to
                        // nothing, as decided in showDialog.
                        if (response.getData() == null) {
                            PreferenceUtil.getInstance().putBoolean("bkey_safe_mode_is_latest_version", true);
                            showDialog(context, "", 0, false, title, "", checkType, forceShowDialog);
                        } else {
                            // Latest means the installed code is at least the server's. For
                            // example, installed 120 and server 121 stores false and shows the
                            // update dialog; installed 121 stores true.
                            PreferenceUtil.getInstance().putBoolean("bkey_safe_mode_is_latest_version", com.blankj.utilcode.util.AppUtils.getAppVersionCode() >= response.getData().getVersion());
                            String downLink = selectDownloadUrl(response.getData());
                            showDialog(context, downLink, response.getData().getVersion(),
                                    com.blankj.utilcode.util.AppUtils.getAppVersionCode() < response.getData().getVersion(), title,
                                    TextUtils.isEmpty(desc) ? response.getData().getContent() : desc, checkType, forceShowDialog);
                        }
                    }
                });
    }

    private static void startUpdateService(int version, String url, Context context) {
        Intent intent = new Intent(context, VersionUpdateService.class);
        // VersionUpdateService reads the link from "apk_url" and the target version from
        // "new_version".
        intent.putExtra("apk_url", url);
        intent.putExtra("new_version", version);
        // 启动Service
        context.startService(intent);
    }

    private static String getCurrentDate() {
        return WwdzDateUtils.formatDay(new Date());
    }

    /**
     * Order of choice: the 64-bit link for a 64-bit app; then the 32-bit link when the CPU is not
     * arm64; then the generic link. Each specific link is also subject to the StringUtils.isBlank
     * check.
     */
    private static String selectDownloadUrl(UpdateBean updateBean) {
        // 64位设备优先返回 64位安装包
        if (is64BitApp() && !StringUtils.isBlank(updateBean.getDownload64Link())) {
            // A 64-bit link wins on any 64-bit install, whatever the CPU check below says.
            return updateBean.getDownload64Link();
        }

        //如果不是64位的
        if (!isArm64Cpu() && !StringUtils.isBlank(updateBean.getDownload32Link())) {
            //如果是32位的
            return updateBean.getDownload32Link();
        }

        // A 32-bit install on an arm64 CPU lands here and gets the generic link.
        return updateBean.getDownloadLink();
    }

    public static boolean is64BitApp() {
        try {
            // Derived from the install's native library folder: a path ending in "64", such as
            // ".../lib/arm64", means true; any failure gives false.
            return App.getInstance().getApplicationInfo().nativeLibraryDir.endsWith("64");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }

    public static boolean isArm64Cpu() {
        boolean isArm64Cpu = false;
        try {
            BufferedReader cpuInfoReader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            // True if the first line of /proc/cpuinfo mentions aarch64 or the device lists
            // arm64-v8a among its ABIs. A failed read skips the ABI test and returns false.
            isArm64Cpu = cpuInfoReader.readLine().toLowerCase(Locale.ROOT).contains("aarch64")
                    || Arrays.asList(Build.SUPPORTED_ABIS).contains("arm64-v8a");
            cpuInfoReader.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return isArm64Cpu;
    }

    public static void setPermissionGranted(boolean granted) {
        HomeUpdateApkUtil.permissionGranted = granted;
    }

    private static void showDialog(Context context, String downLink, int version, boolean isUpdate, String title, String content, boolean checkType, boolean forceShowDialog) {
        // Once permission has been granted in this process, later checks show nothing and only
        // notify dismissListener.
        if (isPermissionGranted()) {
            if (HomeUpdateApkUtil.dismissListener != null) {
                HomeUpdateApkUtil.dismissListener.onDismiss();
                HomeUpdateApkUtil.dismissListener = null;
            }
            return;
        }

        // The record has the form "<day>_<version>", written by the cancel button below.
        String updateCancelKey = PreferenceUtil.getInstance().getStringOrDefault("sp_str_update_cancel_key", "");
        // checkType true skips both filters below and always shows a dialog, either the update one
        // or the "already latest" one.
        if (!checkType) {
            if (forceShowDialog && !isUpdate) { // 指定内容的检测在没有更新时不弹框
                if (HomeUpdateApkUtil.dismissListener != null) {
                    HomeUpdateApkUtil.dismissListener.onDismiss();
                    HomeUpdateApkUtil.dismissListener = null;
                }

                return;
            }
            // The automatic check stays silent when there is no update or when this version was
            // cancelled today. For example, a cancel of version 121 today blocks 121 until
            // tomorrow, but a new 122 still shows.
            if (!forceShowDialog && (!isUpdate || (getCurrentDate() + "_" + version).equals(updateCancelKey))) { // 首页自动触发的检测更新只有在有更新且当天未取消时才弹框
                if (HomeUpdateApkUtil.dismissListener != null) {
                    HomeUpdateApkUtil.dismissListener.onDismiss();
                    HomeUpdateApkUtil.dismissListener = null;
                }

                return;
            }
        }

        WwdzCommonDialog wwdzCommonDialog = WwdzCommonDialog.newInstance()
                .setTitle(!isUpdate ? "" : title)
                .setTitleColor(Color.parseColor("#FFEA3131"))
                .setContent(isUpdate ? content : "当前已是最新版本")
                .setCommonAction(isUpdate ? "下载安装" : "关闭")
                .setLeftAction(isUpdate ? "取消" : "")
                .setAutoClose(false)
                .setCanDismissOutSide(false)
                .setCommonActionListener(new DownloadClickListener(isUpdate, downLink, content, checkType, context, version))
                .setLeftActionListener(new WwdzCommonDialog.ActionClickListener() {
                    @Override
                    public void onClick(WwdzCommonDialog wwdzCommonDialog) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("updateApp", "取消更新");
                        map.put("isUpdate", isUpdate);
                        map.put("loadLink", downLink);
                        map.put("desc", content);
                        map.put("checkType", checkType);
                        TrackUtil.get().report().uploadUpdateAppCheckInfo(map);

                        if (isUpdate) {
                            // Only a real update records a cancel, which silences the automatic
                            // check for this version for the rest of the day.
                            String key = HomeUpdateApkUtil.getDateKey() + "_" + version;
                            PreferenceUtil.getInstance().putString("sp_str_update_cancel_key", key);
                        }
                        wwdzCommonDialog.close();
                    }
                });
        // Closing the dialog in any way ends the check for the listener, once.
        wwdzCommonDialog.setDialogDismissListener(new DismissListener() {
            @Override
            public void onDismiss() {
                if (HomeUpdateApkUtil.dismissListener != null) {
                    HomeUpdateApkUtil.dismissListener.onDismiss();
                    HomeUpdateApkUtil.dismissListener = null;
                }
            }
        });

        DialogTask.DialogTaskBuilder dialogTaskBuilder = DialogTask.newBuilder(wwdzCommonDialog);
        dialogTaskBuilder.setPriority(444);
        dialogTaskBuilder.setTag("HomeUpdateApkDialog");
        DialogTask dialogTask = dialogTaskBuilder.build();
        // The context must implement DialogManagerOwner; priority 444 orders this dialog among the
        // manager's other tasks.
        DialogManager dialogManager = ((DialogManagerOwner) context).getDialogManager();
        dialogManager.addDialog(dialogTask);
        dialogManager.startShowDialog();
    }

    /**
     * Package-visible so that UpdatePermissionCallback can start the download once permission is
     * granted.
     */
    static void startDownload(Context context, String url, int version) {
        ToastUtils.showToastText(context, "正在更新中...");
        startUpdateService(version, url, context);
    }
}
