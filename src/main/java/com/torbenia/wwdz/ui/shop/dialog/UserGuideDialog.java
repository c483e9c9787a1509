/*
 * Shows a centred, full-width, title-less dialog from dialog_user_guide whose two buttons report
 * the user's choice through a UserGuideCallback and then close it. Butter Knife routes taps on
 * left_button and ok to click, which calls onCancel or onConfirm before dismiss. dismiss also
 * stores the app's current version name under the "versionName" preference key, so that value is
 * written whichever button closed the dialog.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.torbenia.wwdz.util.AppUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

public class UserGuideDialog extends BaseDialogFragment {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * May stay null; click checks it before each call, so the buttons still close the dialog
     * without a listener.
     */
    private UserGuideCallback callback;

    public interface UserGuideCallback {
        /**
         * 点击允许回调
         */
        void onConfirm();

        /**
         * 点击拒绝回调
         */
        void onCancel();
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
    }

    @Override
    public Dialog createDialog() {
        // A Robust redirect that handles this call returns its own Dialog and skips the setup
        // below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12409, new Class[0], Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_user_guide);
        // Touching outside cancels the window directly, without going through the dismiss
        // override, so no version name is saved in that case.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        return dialog;
    }

    /**
     * 关闭弹窗
     */
    @Override
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12410, new Class[0], Void.TYPE).isSupported) {
            // Without a fragment manager the fragment is not attached, so super.dismiss is
            // skipped, but the preference below is still written when a context exists.
            if (getFragmentManager() != null) {
                super.dismiss();
            }
            Context context = getContext();
            if (context != null) {
                PreferenceUtil.getInstance().putString("versionName", AppUtils.getVersionName(context));
            }
        }
    }

    @OnClick({R.id.left_button, R.id.ok})
    public void click(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 12411, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The callback runs before dismiss, so it is invoked while the dialog is still
            // showing.
            switch (view.getId()) {
                case R.id.left_button:
                    if (callback != null) {
                        callback.onCancel();
                    }
                    dismiss();
                    return;
                case R.id.ok:
                    if (callback != null) {
                        callback.onConfirm();
                    }
                    dismiss();
                    return;
                default:
                    return;
            }
        }
    }
}
