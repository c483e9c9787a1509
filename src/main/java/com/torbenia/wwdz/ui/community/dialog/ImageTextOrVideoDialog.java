/*
 * A full-width dialog at the top of the screen that lets the user choose between an image-text
 * post and a video post. newInstance stores a type code; initDialog shows one of two layouts for
 * it, a top-right panel or a bottom panel. A choice in either panel reports to the listener and
 * then closes the dialog, while the close icon and rl_layout only close it. Because dismiss clears
 * the listener, setListener has to be called again each time a new instance is shown.
 */
package com.torbenia.wwdz.ui.community.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

/**
 * 社区选择图文或视频弹窗
 */

public class ImageTextOrVideoDialog extends BaseDialogFragment {

    /**
     * 底部
     */
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * 右上角
     */
    @BindView(R.id.rl_right_top)
    RelativeLayout rlRightTop;

    /**
     * The value 111 selects the top-right panel; any other value, including the default 0 when the
     * key is missing, selects the bottom one.
     */
    private int dialogType;
    /**
     * May be null; every click path checks it first, and dismiss clears it so callbacks reach the
     * caller at most once.
     */
    private OnTypeSelectListener listener;
    public interface OnTypeSelectListener {
        void onImageTextSelected();
        void onVideoSelected();
    }

    public ImageTextOrVideoDialog() {
        // Required empty public constructor
    }

    public static ImageTextOrVideoDialog newInstance(int dialogType) {
        ImageTextOrVideoDialog dialog = new ImageTextOrVideoDialog();
        Bundle args = new Bundle();
        args.putInt("dialog_type_key", dialogType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_community_image_text_or_video); // 根据layout模板，绘制view
        dialog.setCanceledOnTouchOutside(true); // 点击外部可取消
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchored to the top, unlike the bottom sheet used for complaints.
        params.gravity = Gravity.TOP; // 置于顶部
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); // 设置属性
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        dialogType = getArguments().getInt("dialog_type_key");
        // newInstance(111) shows the top-right panel and hides the bottom one; newInstance(0) does
        // the reverse.
        if(dialogType == 111){
            rlRightTop.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
        } else {
            rlRightTop.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_close, R.id.rl_layout, R.id.tv_right_top_image_text, R.id.tv_right_top_video, R.id.iv_bottom_image_or_text, R.id.iv_bottom_video})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.rl_layout:
                dismiss();
                break;
            case R.id.tv_right_top_image_text:
            case R.id.iv_bottom_image_or_text:{
                // The listener is called before dismiss because dismiss sets it to null, and in
                // the reverse order the choice would be lost.
                if (listener != null) listener.onImageTextSelected();
                dismiss();
                break;
            }
            case R.id.tv_right_top_video:
            case R.id.iv_bottom_video: {
                if (listener != null) listener.onVideoSelected();
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // dismissAllowingStateLoss does not throw when the host state is already saved; it is
        // skipped when there is no fragment manager to remove the dialog from.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
        // The listener is cleared even when no fragment manager was found.
        if (listener != null) listener = null;
    }

    public void setListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }
}
