/*
 * Bottom sheet offering two ways to add goods; each choice is passed to an optional
 * AddGoodsListener and then the sheet closes, while the cancel button only closes it. createDialog
 * builds an untitled, full-width dialog anchored to the bottom edge that also closes on an outside
 * touch. Callbacks fire only if setListener was called before the tap. Every method first asks
 * Robust's PatchProxy whether a patch handles it, and returns the patched result instead of
 * running its own body when one does.
 */
package com.torbenia.wwdz.ui.shop.dialog;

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

public class AddGoodsDialog extends BaseDialogFragment {
    /**
     * Robust redirect shared by all instances; each PatchProxy.proxy call below passes it so a
     * patch can take over that method.
     */
    public static ChangeQuickRedirect quickRedirect;

    private AddGoodsListener listener;

    public static AddGoodsDialog newInstance() {
        // The true flag and null receiver mark this as a static method for the patch lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 12291, new Class[0], AddGoodsDialog.class);
        if (result.isSupported) {
            return (AddGoodsDialog) result.result;
        }
        // No arguments are set, so initDialog has nothing to read for this dialog.
        return new AddGoodsDialog();
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12292, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_add_goods);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Gravity.BOTTOM together with MATCH_PARENT width makes the dialog span the screen along
        // its bottom edge.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
    }

    @Override
    public void dismiss() {
        // Returns without closing when the fragment has no FragmentManager, for example before it
        // is shown or after it is removed.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12293, new Class[0], Void.TYPE).isSupported || getFragmentManager() == null) {
            return;
        }
        super.dismiss();
    }

    @OnClick({R.id.tv_platform_selection, R.id.tv_spike_kill, R.id.btn_cancel})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 12294, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Callbacks run before dismiss, so the listener hears the choice while the dialog is still
        // attached; a null listener is skipped and the dialog still closes.
        switch (view.getId()) {
            case R.id.tv_platform_selection:
                if (listener != null) {
                    listener.onPlatformSelected();
                }
                dismiss();
                break;
            case R.id.tv_spike_kill:
                if (listener != null) {
                    listener.onSpikeKill();
                }
                dismiss();
                break;
            // Cancel closes the sheet without notifying anyone.
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public void setListener(AddGoodsListener listener) {
        this.listener = listener;
    }

    public interface AddGoodsListener {
        //平台选货
        void onPlatformSelected();

        //秒杀商品
        void onSpikeKill();
    }
}
