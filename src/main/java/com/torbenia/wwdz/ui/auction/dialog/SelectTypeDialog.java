/*
 * Shows a full-width, centered dialog that cannot be cancelled, with a close icon and a button
 * that sends the user to a shop edit screen. newInstance builds the dialog, createDialog supplies
 * its window, and initDialog wires both bound views. The button calls goToSelectType and then
 * dismisses the dialog. goToSelectType reads the shop switch model from AccountUtil and opens the
 * model's edit URL only when that URL is non-empty and the model is active. Every method first
 * offers its call to PatchProxy through redirect and returns early when PatchProxy reports the
 * call as supported.
 */
package com.torbenia.wwdz.ui.auction.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.me.model.ShopOpenSwitchModel;
import com.torbenia.wwdz.util.AccountUtil;

public class SelectTypeDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect redirect;

    /**
     * Filled from the dialog layout by the ViewBinder; initDialog dereferences both views, so they
     * must be bound before it runs.
     */
    @BindView(R.id.iv_close_dialog)
    public ImageView ivCloseDialog;
    @BindView(R.id.tv_go_select_type)
    public TextView tvGoSelectType;

    public static SelectTypeDialog newInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 1596, new Class[0], SelectTypeDialog.class);
        if (proxyResult.isSupported) {
            return (SelectTypeDialog) proxyResult.result;
        }
        SelectTypeDialog selectTypeDialog = new SelectTypeDialog();
        return selectTypeDialog;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 1597, new Class[0], Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_guide_select_type);
        // Touch-outside and back-press cancellation are both off, so inside the dialog only the
        // two views wired in initDialog close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // Width is set to MATCH_PARENT after setContentView so the content spans the screen width
        // rather than wrapping.
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirect, false, 1598, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 1600, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissAllowingStateLoss();
            }
        });
        tvGoSelectType.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 1601, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
             // Navigation starts before the dismiss; dismissAllowingStateLoss still dismisses if
             // the fragment's state has already been saved.
             goToSelectType();
             dismissAllowingStateLoss();
            }
        });
    }

    private void goToSelectType(){
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 1599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShopOpenSwitchModel shopOpenSwitchModel = AccountUtil.getInstance().getShopOpenSwitch2();
        if (shopOpenSwitchModel != null){
            // An empty edit URL or an inactive model falls back to the default shop edit screen.
            if (TextUtils.isEmpty(shopOpenSwitchModel.getEditUrl())||!shopOpenSwitchModel.isActive()){
                BusinessRouter.openShopEdit(getActivity());
            }else {
                BusinessRouter.toEditUrl(getActivity(), shopOpenSwitchModel.getEditUrl());
            }
        }else {
            // A null model also falls back to the default shop edit screen.
            BusinessRouter.openShopEdit(getActivity());
        }
    }

}
