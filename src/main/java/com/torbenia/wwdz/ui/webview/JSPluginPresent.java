/*
 * Asks for storage permissions, then offers a dialog for uploading log files. If the activity is
 * finishing, exceptionUpload does nothing. When permission is granted, a confirm dialog's right
 * button resets the upload count and starts CommonUtil.uploadLogFiles. A progress dialog shows
 * each reported count and closes when the count is complete. When permission is denied, the
 * denied-permissions dialog is shown instead.
 */
package com.torbenia.wwdz.ui.webview;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * JSPlugin
 *
 */
public class JSPluginPresent {
    /**
     * Replaced on every granted result. The click handler and the upload callbacks both reach it
     * through this field.
     */
    private ProgressDialog progressDialog;

    public void exceptionUpload(Activity activity) {

        if (activity.isFinishing()) {
            return;
        }
        PermissionUtil.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
            // Created on the first result and then reused. Both dialogs are shown on the activity
            // it still refers to.
            WeakReference<Activity> softReference;

            @Override
            public void onResult(boolean granted, List<PermissionResult> permissions) {
                if (null == softReference) {
                    softReference = new WeakReference<>(activity);
                }
                if (granted) {
                    progressDialog = new ProgressDialog(activity);
                    CommonDialog commonDialog = CommonDialog.newInstance();
                    commonDialog.setBodyText("上传操作日志，帮助我们更快解决问题");
                    commonDialog.setRightButtonText("上传");
                    commonDialog.setLeftButtonText("取消");
                    commonDialog.setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The upload count is reset to zero before each upload run starts.
                                CommonUtil.setUploadCount(0);
                                progressDialog.setMessage("正在上传");
                                progressDialog.show();
                                CommonUtil.uploadLogFiles(new RequestCallback() {
                                    @Override
                                    public void onSuccess(Object... objects) {
                                        for (Object object : objects) {
                                            String string = (String) object;
                                            if (progressDialog != null) {
                                                // Each value is read as "done/total". Equal halves,
                                                // for example "3/3", mean the upload is finished and
                                                // the dialog is dismissed. Otherwise, for example
                                                // "1/3", the count is appended to the message. A
                                                // value without "/" throws
                                                // ArrayIndexOutOfBoundsException.
                                                String[] split = string.split("/");
                                                if (split[0].equals(split[1])) {
                                                    try {
                                                        // Any exception from dismiss is swallowed so that it
                                                        // does not escape the callback.
                                                        progressDialog.dismiss();
                                                    } catch (Exception e) {
                                                    }
                                                } else {
                                                    progressDialog.setMessage("正在上传" + string);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        // Errors only show a toast; the progress dialog stays on
                                        // screen.
                                        ToastUtil.showToast(errorMessage);
                                    }
                                }, true);
                            } catch (Exception e) {
                                // 取消正在的请求
                                OkHttpManager.getInstance().cancelTag();
                            }
                        }
                    });
                    // get returns null once the activity has been collected.
                    commonDialog.showDialog(softReference.get());
                } else {
                    PermissionUtil.showDeniedDialog(softReference.get(), permissions);
                }
            }
        });

    }
}
