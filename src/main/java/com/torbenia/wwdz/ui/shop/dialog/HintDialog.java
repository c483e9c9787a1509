/*
 * Centered confirmation dialog that shows a caller-supplied title and reports a confirm tap to an
 * optional DetermineListener. newInstance stores the title in the arguments under "title_key", and
 * initDialog copies it into the bound tvTitle. Confirm calls the listener and then dismisses;
 * cancel and an outside touch only close it. Each method first offers itself to a Robust patch and
 * returns early if the patch handles it.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

public class HintDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect quickRedirect;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Optional; when null, confirm still dismisses but notifies nobody.
     */
    private DetermineListener listener;

    public static HintDialog newInstance(String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, null, quickRedirect, true, 12316, new Class[]{String.class}, HintDialog.class);
        if (result.isSupported) {
            return (HintDialog) result.result;
        }
        // Keeping the title in arguments rather than a field lets the fragment framework hand it
        // back when it recreates the dialog.
        HintDialog hintDialog = new HintDialog();
        Bundle bundle = new Bundle();
        // Example: newInstance("Delete?") stores "Delete?" under title_key, and initDialog later
        // shows that text.
        bundle.putString("title_key", title);
        hintDialog.setArguments(bundle);
        return hintDialog;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12317, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        //设置显示去掉标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_hint);
        // Outside touches close the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 12318, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Relies on the arguments set by newInstance; an instance made with the constructor alone
        // has none.
        tvTitle.setText(getArguments().getString("title_key"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, 12319, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_determine, R.id.tv_cancel})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 12320, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Listener first, then dismiss, so the callback runs while the dialog is still showing.
        switch (view.getId()) {
            case R.id.tv_determine:
                if (listener != null) {
                    listener.onDetermine();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Skips closing when the fragment is not attached to a FragmentManager.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12321, new Class[0], Void.TYPE).isSupported || getFragmentManager() == null) {
            return;
        }
        super.dismiss();
    }

    public void setListener(DetermineListener listener) {
        this.listener = listener;
    }

    public interface DetermineListener {
        //确定
        void onDetermine();
    }
}
