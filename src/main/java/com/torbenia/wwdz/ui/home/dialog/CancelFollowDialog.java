/*
 * Shows a bottom sheet that asks the user to confirm cancelling a follow, and reports a confirmed
 * choice to a caller-supplied listener. The caller creates it with newInstance and registers a
 * listener with setListener before showing it. createDialog builds the window, and the two bound
 * buttons both end in a dismiss. Only the confirm button calls the listener first.
 */
package com.torbenia.wwdz.ui.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

/**
 * 取消关注dialog
 */
public class CancelFollowDialog extends BaseDialogFragment {

    /**
     * Read by every PatchProxy.proxy call in this class. When PatchProxy reports a call as
     * supported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Null until setListener is called. A null listener is allowed, and confirming then only
     * dismisses the dialog.
     */
    private CancelListener listener;

    public interface CancelListener {
        void onCancelFollow();
    }

    /**
     * This is static, so the proxy is queried with a null receiver and the static flag set to
     * true.
     */
    public static CancelFollowDialog newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 4616, new Class[0], CancelFollowDialog.class);
        if (result.isSupported) {
            return (CancelFollowDialog) result.result;
        }
        return new CancelFollowDialog();
    }

    public void setListener(CancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {

    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4617, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // The dialog is built directly rather than inflated through onCreateView, so the layout is
        // set on the Dialog itself.
        Dialog mDialog = new Dialog(getActivity(), R.style.BottomEnterDialogStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.fragment_dialog_follow_cancel_follow);
        // Tapping outside or pressing back closes the dialog without calling the listener, the
        // same as the close button.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Anchors the window to the screen bottom and stretches it to full width, which gives the
        // bottom-sheet look with the enter style.
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        return mDialog;
    }

    /**
     * ButterKnife routes clicks on both ids to this method, and the switch tells them apart.
     */
    @OnClick({R.id.tv_cancel_follow_close, R.id.tv_cancel_follow})
    public void OnViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 4618, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel_follow_close:
                // Close dismisses without notifying anyone.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_cancel_follow:
                // The listener runs before the dismiss, so the caller acts while the dialog is
                // still attached.
                if (listener != null) {
                    listener.onCancelFollow();
                }
                // dismissAllowingStateLoss does not throw if the host state has already been
                // saved. The dismissal may then be lost on restore.
                dismissAllowingStateLoss();
                break;
        }
    }
}
