/*
 * Centered guide dialog whose close icon calls dismiss, and each dismiss that passes its checks
 * stores true in preferences under a key supplied by the caller. The key arrives in the arguments
 * under "HintDialog" and is read in initDialog, so that method must run before dismiss can record
 * anything useful. Outside touches do not close it. As in the other dialogs, each method defers to
 * a Robust patch when one handles it.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.torbenia.wwdz.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

public class CommissionGuideDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Preference key under which dismiss stores true; null until initDialog reads it.
     */
    private String hintKey;

    @Override
    public Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12308, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        //设置显示去掉标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_commission_guide);
        // Unlike the bottom sheets, a touch outside does not close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 12309, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Needs a non-null arguments Bundle; a missing "HintDialog" entry leaves hintKey null.
        hintKey = getArguments().getString("HintDialog");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, 12310, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only forwards the result to the superclass; the dialog adds no handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.iv_guide_close)
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 12311, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A single case, matching the one id bound by @OnClick.
        switch (view.getId()) {
            case R.id.iv_guide_close:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12312, new Class[0], Void.TYPE).isSupported || getFragmentManager() == null) {
            return;
        }
        // Written before super.dismiss and only past the manager check, so an unattached dialog
        // records nothing.
        PreferenceUtil.getInstance().putBoolean(hintKey, true);
        super.dismiss();
    }
}
