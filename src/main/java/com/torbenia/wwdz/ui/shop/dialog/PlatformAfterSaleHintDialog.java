/*
 * Bottom sheet with two customer-service choices, each passed to an optional
 * PlatformAfterSaleListener before the sheet closes. It has no cancel button, and a touch outside
 * closes it without calling the listener. createDialog sets the untitled, full-width,
 * bottom-anchored layout; initDialog does nothing; and onActivityResult only forwards to the
 * superclass. The methods with patch checks consult Robust's PatchProxy first and return the
 * patch's result when it handles the call.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

public class PlatformAfterSaleHintDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set through setListener; while null, taps still dismiss the sheet.
     */
    private PlatformAfterSaleListener listener;

    @Override
    public Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12327, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_platform_after_sale_hint);
        // Outside touches close the sheet without reporting either choice.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }

    /**
     * Empty body with no patch check, as there is no state to set up.
     */
    @Override
    public void initDialog(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, 12328, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_go_service, R.id.tv_connect_service})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 12329, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both branches notify first and dismiss second; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_go_service:
                if (listener != null) {
                    listener.onGoService();
                }
                dismiss();
                break;
            case R.id.tv_connect_service:
                if (listener != null) {
                    listener.onConnectService();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // As in the other dialogs, an unattached fragment returns without closing.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12330, new Class[0], Void.TYPE).isSupported || getFragmentManager() == null) {
            return;
        }
        super.dismiss();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setListener(PlatformAfterSaleHintDialog.PlatformAfterSaleListener listener) {
        this.listener = listener;
    }

    public interface PlatformAfterSaleListener {
        //前往客服
        void onGoService();

        //联系客服
        void onConnectService();
    }
}
