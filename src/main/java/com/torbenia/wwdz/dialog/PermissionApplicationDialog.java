/*
 * Shows a centered, full-width prompt saying a permission is needed, with one button that opens
 * the system app-details settings and another that only hands control back. The permission name
 * travels through fragment arguments from newInstance to initDialog, which puts it into a fixed
 * message. createDialog must run before initDialog, because it assigns the text views that
 * initDialog writes to. Neither button dismisses the dialog itself; both call the DismissCallback,
 * so with none set the exit button does nothing.
 */
package com.torbenia.wwdz.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

/**
 * @desc 权限开通弹窗dialog
 */
public class PermissionApplicationDialog extends BaseDialogFragment {
    private DismissCallback dismissCallback;

    TextView helpText;
    TextView exitView;
    TextView privacyView;

    private void openAppSettings() {
        // Without an attached activity there is no package name or launcher, so nothing is opened.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two branches cover every SDK level: API 9 and up open the app details screen with a
        // package URI, while older levels name the settings activity directly and pass the package
        // as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
        }
        getActivity().startActivity(intent);
    }


    private String buildPermissionText(String s) {
        // Passing a permission name inserts it between the two fixed phrases; initDialog passes an
        // empty string when none was supplied.
        return "当前功能需要开通" + s + "权限。请前往【设置-权限管理-示例应用】并授予权限。";
    }

    public static PermissionApplicationDialog newInstance(String permissionText) {
        PermissionApplicationDialog dialog = new PermissionApplicationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("permission_text_key", permissionText);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            // Skipped when not attached to a fragment manager; dismissing with state loss allowed
            // avoids the exception a plain dismiss throws after state has been saved.
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.PermissionDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_permission_application);
        //点击其他区域不隐藏掉，防止用户手抖
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        helpText = (TextView) dialog.findViewById(R.id.tv_help_text);
        exitView = (TextView) dialog.findViewById(R.id.tv_exit);
        privacyView = (TextView) dialog.findViewById(R.id.tv_privacy);

        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissCallback != null) {
                    dismissCallback.dismiss();
                }
            }
        });

        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppSettings();
                if (dismissCallback != null) {
                    dismissCallback.dismiss();
                }
            }
        });

        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        String content = getArguments().getString("permission_text_key");
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        helpText.setText(buildPermissionText(content));
    }

    public interface DismissCallback {
        void dismiss();
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }
}
