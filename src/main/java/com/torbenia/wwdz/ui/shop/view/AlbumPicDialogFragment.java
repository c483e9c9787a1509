/*
 * Bottom sheet dialog with three buttons: pick and camera forward to an ActionCallback, and cancel
 * closes the dialog. click dispatches by view id and filters rapid repeat taps through
 * ClickFilter. dismiss detaches the callback so no taps reach it afterwards. createDialog builds
 * the window itself, and initDialog does nothing.
 */
package com.torbenia.wwdz.ui.shop.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.common.interfaces.ActionCallback;
import com.torbenia.wwdz.util.ClickFilter;

public class AlbumPicDialogFragment extends BaseDialogFragment {

    private ActionCallback listener;

    public static AlbumPicDialogFragment newInstance() {
        AlbumPicDialogFragment fragment = new AlbumPicDialogFragment();
        return fragment;
    }

    /**
     * The pick button calls onRetry and the camera button calls onRefresh; with no listener set,
     * both taps do nothing.
     */
    @OnClick({R.id.tv_confirm_camera, R.id.tv_confirm_pick, R.id.btn_cancel})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm_pick) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onRetry();
            }
        } else if (id == R.id.tv_confirm_camera) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    @Override
    public void dismiss() {
        // Dismisses only while attached to a FragmentManager, allowing state loss so it still
        // works after onSaveInstanceState.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    protected Dialog createDialog() {
        // Full-width window anchored to the bottom, with no title, closed by touching outside.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493449);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {

    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }
}
