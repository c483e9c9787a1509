/*
 * Shows a bottom sheet with two options (by default the texts for taking a photo and choosing from
 * the album) plus cancel, and calls the caller's listeners. Settings collect in extras through
 * chained setters. showDialog copies extras into the arguments and shows the fragment when the
 * context is a FragmentActivity. Otherwise it builds a plain AlertDialog from the same layout and
 * extras. onCreate reads the arguments into fields, and onCreateView applies them. actionTaken
 * decides whether dismissListener fires, so it only fires when the sheet closes without an option
 * being chosen.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.modelcommon.R;

public class SelectePhotoDialog extends DialogFragment {

    // 布局容器
    private LinearLayout llPartOne;

    // 文本视图
    private TextView tvChooseCamera, tvChooseAlbum, tvChooseCancel;
    // 点击外部可取消
    private boolean canQuit;
    // 文本内容
    private String firstText, secondText;
    // 是否显示第一行、第二行
    private boolean showFirstOption, showSecondOption;
    // 参数对象
    private Bundle arguments;
    /**
     * This holds the keys "firsttext", "secondtext", "isshowfirst", "isshowsecond" and "canquit".
     * It becomes the fragment's arguments in showDialog and is read directly by the fallback
     * dialog.
     */
    private final Bundle extras = new Bundle();
    // 点击事件监听器
    private View.OnClickListener cameraClickListener, albumClickListener;
    // 消失监听器
    private DialogInterface.OnDismissListener dismissListener;
    // 回退对话框
    private AlertDialog fallbackDialog;
    /**
     * This is set to true once the camera or album option is used, so onDismiss skips
     * dismissListener. Cancel sets it back to false.
     */
    private boolean actionTaken = false;

    /**
     * 显示回退对话框
     */
    private void showFallbackDialog(Context context) {
        // The fallback inflates the same layout as the fragment, with no parent, and uses it as
        // the AlertDialog's view.
        View dialogView = LayoutInflater.from(context).inflate(2131494481, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        // The dialog is kept in a field so the option handlers can dismiss it.
        fallbackDialog = alertDialog;
        TextView cameraOption = dialogView.findViewById(R.id.tv_choose_camera);
        TextView albumOption = dialogView.findViewById(R.id.tv_choose_album);
        TextView cancelOption = dialogView.findViewById(R.id.tv_choose_cancel);
        cameraOption.setText(extras.getString("firsttext", "拍摄"));
        albumOption.setText(extras.getString("secondtext", "从相册选择"));
        // The first option is hidden when its flag is false or its text is empty. By default it is
        // shown.
        if (!extras.getBoolean("isshowfirst", true) || "".equals(extras.getString("firsttext", "拍摄"))) {
            cameraOption.setVisibility(View.GONE);
        }
        if (!extras.getBoolean("isshowsecond", true)) {
            albumOption.setVisibility(View.GONE);
        }
        // The fallback handlers never touch actionTaken, and dismissListener is not attached to
        // this AlertDialog.
        cameraOption.setOnClickListener(v -> onCameraOptionClicked(v));
        albumOption.setOnClickListener(v -> onAlbumOptionClicked(v));
        cancelOption.setOnClickListener(v -> onCancelOptionClicked(v));
        alertDialog.show();
    }

    /**
     * 初始化视图
     */
    private void setupViews() {
        // 隐藏第一部分
        if ("".equals(firstText) || !showFirstOption) {
            // The whole first-part container is hidden, not only the camera text.
            llPartOne.setVisibility(View.GONE);
        }
        // 设置第二个选项的可见性
        if (!showSecondOption) {
            tvChooseAlbum.setVisibility(View.GONE);
        }
        // 防止空指针异常
        if (tvChooseCamera == null) {
            // The visibility changes above run even when the camera view is missing, but texts and
            // click handlers are only set when it exists.
            return;
        }
        // 设置文本内容
        tvChooseCamera.setText(firstText);
        tvChooseAlbum.setText(secondText);
        // 设置点击事件监听器
        tvChooseCamera.setOnClickListener(view -> onCameraTextClicked(view));
        tvChooseAlbum.setOnClickListener(view -> onAlbumTextClicked(view));
        tvChooseCancel.setOnClickListener(view -> onCancelTextClicked(view));
    }

    /**
     * 相机选项点击事件
     */
    private void onCameraOptionClicked(View view) {
        if (cameraClickListener != null) {
            cameraClickListener.onClick(view);
        }
        // The listener runs first, then the fallback dialog closes.
        fallbackDialog.dismiss();
    }

    /**
     * 相册选项点击事件
     */
    private void onAlbumOptionClicked(View view) {
        if (albumClickListener != null) {
            albumClickListener.onClick(view);
        }
        fallbackDialog.dismiss();
    }

    /**
     * 取消按钮点击事件
     */
    private void onCancelOptionClicked(View view) {
        fallbackDialog.dismiss();
    }

    /**
     * 拍摄按钮点击事件
     */
    private void onCameraTextClicked(View view) {
        if (cameraClickListener != null) {
            cameraClickListener.onClick(view);
        }
        // The flag is set before dismissing so that onDismiss sees it and suppresses
        // dismissListener.
        actionTaken = true;
        dismissAllowingStateLoss();
    }

    /**
     * 相册按钮点击事件
     */
    private void onAlbumTextClicked(View view) {
        if (albumClickListener != null) {
            albumClickListener.onClick(view);
        }
        actionTaken = true;
        dismissAllowingStateLoss();
    }

    /**
     * 取消按钮点击事件
     */
    private void onCancelTextClicked(View view) {
        // Cancel counts as no action, so dismissListener does fire.
        actionTaken = false;
        dismissAllowingStateLoss();
    }

    /**
     * 获取新实例
     */
    public static SelectePhotoDialog newInstance() {
        return new SelectePhotoDialog();
    }

    /**
     * Text of the first option (default "拍摄"). Stored in extras like the other options, so it
     * takes effect when the dialog is shown through showDialog.
     */
    public SelectePhotoDialog setFirstOptionText(String text) {
        extras.putString("firsttext", text);
        return this;
    }

    /**
     * 设置是否显示第二个选项
     */
    public SelectePhotoDialog setShowSecondOption(boolean show) {
        // This only takes effect through showDialog, because only that path copies extras into the
        // arguments.
        extras.putBoolean("isshowsecond", show);
        return this;
    }

    /**
     * 设置拍摄点击事件
     */
    public SelectePhotoDialog setCameraClickListener(View.OnClickListener listener) {
        // Listeners are held in fields rather than in arguments, so they exist only on this
        // instance.
        cameraClickListener = listener;
        return this;
    }


    /**
     * 设置消失监听器
     */
    public SelectePhotoDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /**
     * 设置相册选择点击事件
     */
    public SelectePhotoDialog setAlbumClickListener(View.OnClickListener listener) {
        albumClickListener = listener;
        return this;
    }

    /**
     * 创建对话框
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置对话框样式
        setStyle(STYLE_NORMAL, R.style.BottomEnterDialogStyle);
        // 获取参数对象
        arguments = getArguments();
        // Without arguments, the fields keep their Java defaults: canQuit is false, the texts are
        // null, and both show flags are false. setupViews then hides the first part and the album
        // option.
        if (arguments != null) {
            // 解析参数
            canQuit = arguments.getBoolean("canquit", true);
            firstText = arguments.getString("firsttext", "拍摄");
            secondText = arguments.getString("secondtext", "从相册选择");
            showFirstOption = arguments.getBoolean("isshowfirst", true);
            showSecondOption = arguments.getBoolean("isshowsecond", true);
        }
    }

    /**
     * 创建视图时的回调方法
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置对话框属性
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window feature is requested here, before the fragment's view is set as the
            // dialog content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // canQuit decides whether a touch outside the sheet closes it. Its default is true
            // when arguments exist.
            dialog.setCanceledOnTouchOutside(canQuit);
        }
        // 加载布局文件
        View view = inflater.inflate(2131494481, container);
        // 初始化布局容器
        llPartOne = view.findViewById(R.id.ll_part_one);
        // 初始化文本视图
        tvChooseCamera = view.findViewById(R.id.tv_choose_camera);
        tvChooseAlbum = view.findViewById(R.id.tv_choose_album);
        tvChooseCancel = view.findViewById(R.id.tv_choose_cancel);
        // 初始化视图
        setupViews();
        return view;
    }

    /**
     * 对话框消失时的回调方法
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is skipped after a camera or album tap. It does fire after cancel, an
        // outside touch, or back.
        if (!actionTaken && dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * 对话框启动时的回调方法
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // 设置对话框属性
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // The sheet sits at the bottom, spans the full width, and is only as tall as its
            // content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 显示对话框的方法
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException, for example after the host has saved its state, is swallowed,
        // and the dialog is simply not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * 显示对话框的方法
     */
    public void showDialog(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            // Any earlier sheet under the same tag is removed, and pending transactions are run so
            // the removal finishes before this one is added with that tag.
            Fragment selectePhotoDialog = fragmentManager.findFragmentByTag("SelectePhotoDialog");
            if (selectePhotoDialog != null) {
                beginTransaction.remove(selectePhotoDialog).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
            // Settings made after this call through the extras setters still land in the same
            // bundle, because setArguments receives extras itself.
            setArguments(extras);
            try {
                // showNow commits at once rather than scheduling the transaction.
                showNow(fragmentManager, "SelectePhotoDialog");
            } catch (IllegalStateException e) {
            }
        } else {
            // Contexts that are not a FragmentActivity get the AlertDialog. The "canquit" setting
            // and dismissListener do not apply on that path.
            showFallbackDialog(context);
        }
    }
}
