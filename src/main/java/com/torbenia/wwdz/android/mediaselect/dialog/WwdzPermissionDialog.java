/*
 * Shows a permission-help dialog whose text combines a permission label from the fragment
 * arguments with the app name. The left button only notifies the listener, and the right button
 * opens this app's system settings page before notifying it. show() walks the given Context down
 * to a FragmentActivity and adds the fragment under a tag unique to this instance; without one it
 * builds an equivalent AlertDialog from the same layout and arguments. A static timestamp shared
 * by every instance drops show calls that arrive within 600 ms of the last accepted one. Both
 * paths keep the width at three quarters of the screen.
 */
package com.torbenia.wwdz.android.mediaselect.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.utils.MediaFileUtils;

/**
 * @Desc 权限弹窗
 *
 */
public class WwdzPermissionDialog extends DialogFragment {

    /**
     * Bound in onCreateView and null until then, so initView may only run after binding, as
     * onCreateView does.
     */
    private TextView tvContent, tvLeft, tvRight;
    /**
     * Optional; both display paths null-check it, so setListener must be called before show for
     * button clicks to reach the caller.
     */
    private DismissListener listener;
    /**
     * Static, so a show on any instance or subclass throttles all the others; filter reads and
     * updates it.
     */
    protected static long lastShowTime = 0;

    // 无 FragmentActivity 时用 AlertDialog 展示（与 WwdzSelectDialog 一致）
    private void showAlertDialog(final Context context) {
        View permissionView = LayoutInflater.from(context).inflate(R.layout.dialog_wwdz_permission, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(permissionView).create();

        TextView mTvContent = permissionView.findViewById(R.id.tv_content);
        TextView mTvLeft = permissionView.findViewById(R.id.tv_left);
        TextView mTvRight = permissionView.findViewById(R.id.tv_right);

        // Arguments come from newInstance; a missing or empty label becomes an empty string so the
        // format call still gets a value.
        if (getArguments() != null) {
            String permissionText = getArguments().getString("permission_text_key");
            if (TextUtils.isEmpty(permissionText)) {
                permissionText = "";
            }
            String content = buildPermissionText(context, permissionText);
            mTvContent.setText(content);
        }

        // Unlike the fragment path, these buttons close the AlertDialog themselves before
        // notifying the listener.
        mTvLeft.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.dismiss();
            }
        });
        mTvRight.setOnClickListener(v -> {
            dialog.dismiss();
            // A non-Activity context skips both the settings page and the listener call, leaving
            // only the dismissal.
            if (!(context instanceof Activity)) {
                return;
            }
            openAppSettings((Activity) context);
            if (listener != null) {
                listener.dismiss();
            }
        });

        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Same width rule that onResume applies to the fragment path, e.g. 810 px on a 1080 px
            // wide screen.
            params.width = getDialogWidth(context);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    // 打开应用详情设置页
    private void openAppSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // The intent targets this app's details page through a package: URI built from the
            // activity's package name; any exception from starting it is printed and swallowed.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 构建权限文案：含应用名时用带名称格式，否则用默认带占位格式
    private String buildPermissionText(Context context, String type) {
        if (context == null) {
            return context.getString(com.torbenia.wwdz.android.mediaselect.R.string.permission_help_default_app_with_holder, type);
        }
        // Picks the format: with an app name, both the label and the name are passed; with an
        // empty name, the default format gets only the label.
        String appName = com.torbenia.wwdz.android.mediaselect.utils.MediaFileUtils.getAppName(context);
        if (TextUtils.isEmpty(appName)) {
            return context.getString(com.torbenia.wwdz.android.mediaselect.R.string.permission_help_default_app_with_holder, type);
        }
        return context.getString(com.torbenia.wwdz.android.mediaselect.R.string.permission_help_with_holder, type, appName);
    }

    /**
     * Stores the label under the key that both initView and showAlertDialog read; because it lives
     * in the arguments, the label survives fragment recreation.
     */
    public static WwdzPermissionDialog newInstance(String permissionText){
        WwdzPermissionDialog dialog = new WwdzPermissionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("permission_text_key",permissionText);
        dialog.setArguments(bundle);
        return dialog;
    }


    /** 获取context中的Activity */
    @Nullable
    private FragmentActivity getActivityContext(Context context) {
        try {
            // Follows base contexts, so a ContextThemeWrapper around a FragmentActivity yields
            // that activity; a chain that ends in a non-wrapper context returns null, which sends
            // show() to the AlertDialog path.
            while (context instanceof ContextWrapper) {
                if (context instanceof FragmentActivity) {
                    return (FragmentActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initDefault() {
        // Lets both an outside tap and back cancel the dialog; does nothing if the fragment has no
        // dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            setCancelable(true);
        }
    }




    protected int getDialogWidth(Context context) {
        // Three quarters of the screen width, truncated, e.g. 1080 × 0.75 = 810 px; protected so a
        // subclass can resize both paths.
        return (int) (MediaFileUtils.getScreenWidth(context) * 0.75);
    }


    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public interface DismissListener {
        void dismiss();
    }

    public void close() {
        try {
            // The state-loss variant avoids throwing when closing after the host has saved its
            // state; any other exception is only printed.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    protected boolean filter() {
        // Returns true, meaning skip, when under 600 ms have passed since the last accepted call,
        // and records the time only on acceptance: with lastShowTime at 1000, a call at 1400 is
        // skipped (delta 400) and one at 1700 passes (delta 700). Starting from 0, the first call
        // passes.
        long now = System.currentTimeMillis();
        long fastDelta = now - lastShowTime;
        if (fastDelta < 600) {
            return true;
        }
        lastShowTime = now;
        return false;
    }

    /**
     * 初始化控件
     */
    public void initView(){
        if (getArguments() != null) {
            String permissionText = getArguments().getString("permission_text_key");
            if (TextUtils.isEmpty(permissionText)) {
                permissionText = "";
            }
            String content = buildPermissionText(getContext(), permissionText);
            tvContent.setText(content);
        }

        // Only the listener is called; nothing in this handler dismisses the dialog, so closing it
        // is up to the listener.
        tvLeft.setOnClickListener(v -> {
            if(listener!=null){
                listener.dismiss();
            }
        });

        tvRight.setOnClickListener(v -> {
            // getActivity() is null once the fragment is detached; openAppSettings then returns
            // early and the listener is still called.
            openAppSettings(getActivity());
            if(listener!=null){
                listener.dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("CurrentPage", "current is " + this.getClass().getSimpleName());
        setStyle(STYLE_NORMAL, R.style.base_CommonDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wwdz_permission, container);
        tvContent = view.findViewById(R.id.tv_content);
        tvLeft = view.findViewById(R.id.tv_left);
        tvRight = view.findViewById(R.id.tv_right);

        // Runs before initView, so the views are already bound when initView dereferences them.
        initDefault();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Recomputes the width from the current screen width each time the fragment resumes;
            // the height keeps the window's existing value.
            if (getDialog() != null && getDialog().getWindow() != null) {
                Window window = getDialog().getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                int width = getDialogWidth(getContext());
                params.width = width;
                window.setAttributes(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(Context context) {
        if (context == null) {
            return;
        }
        // A throttled call returns before anything is added, so two quick taps produce one dialog.
        if (filter()) {
            return;
        }
        try {
            // 注意：使用 getActivityContext 判断 FragmentActivity，无则用 AlertDialog 兜底，与 WwdzSelectDialog 一致
            FragmentActivity activity = getActivityContext(context);
            if (activity != null) {
                FragmentManager fm = activity.getSupportFragmentManager();
                // A destroyed FragmentManager cannot run transactions, so show gives up silently.
                if(fm.isDestroyed()){
                    return;
                }
                FragmentTransaction ft = fm.beginTransaction();
                // The tag contains this instance's hashCode, so the lookup only finds this same
                // instance; if it is already present, it is removed synchronously before being
                // added again.
                Fragment fragment = fm.findFragmentByTag("WwdzPermissionDialog#" + hashCode());
                if (fragment != null) {
                    fm.beginTransaction().remove(this).commitNowAllowingStateLoss();
                }
                // commitAllowingStateLoss lets the dialog appear even after the host saved state;
                // the commit runs asynchronously.
                ft.add(this, "WwdzPermissionDialog#" + hashCode()).commitAllowingStateLoss();
            }else{
                //处理无 FragmentActivity 宿主场景：用 AlertDialog 兜底
                showAlertDialog(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
