/*
 * Shows a centred, full-width auction-prize dialog with a close button and a pay button.
 * newInstance stores the order id in the fragment arguments, initDialog reads it back into
 * orderId, and the pay button opens the order account screen only when that id is non-empty. The
 * dialog dismisses itself whenever it is paused, and dismiss goes ahead only while a fragment
 * manager is attached. Both buttons reach click through ButterKnife's @OnClick.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;

/**
 * 拍卖获奖 弹窗
 *
 */
public class AuctionPrizeDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private and null until initDialog runs. It also stays null or empty if no order id
     * was passed, and in that case the pay button does nothing.
     */
    String orderId;

    /**
     * 新建实例
     */
    public static AuctionPrizeDialog newInstance(String orderId) {
        // The method is static, so PatchProxy gets a null target and true in place of an instance.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{orderId}, null, changeQuickRedirect, true, 3770, new Class[]{String.class}, AuctionPrizeDialog.class);
        if (proxy.isSupported) {
            return (AuctionPrizeDialog) proxy.result;
        }
        AuctionPrizeDialog dialog = new AuctionPrizeDialog();
        Bundle bundle = new Bundle();
        // This key has to match the one read back in initDialog.
        bundle.putString("order_id_key", orderId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3771, new Class[0], Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_auction_prize);
        // A tap outside the dialog does not close it. It closes only through the close button, a
        // pause, or an explicit dismiss.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // MATCH_PARENT width together with CENTER gravity makes the dialog span the screen
        // horizontally at mid-height.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void initDialog(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 3772, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // This depends on the dialog having been created by newInstance, because that is what sets
        // the arguments bundle.
        orderId = getArguments().getString("order_id_key");
    }


    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Leaving the screen for any reason closes the dialog, so it is not shown again on return.
        dismiss();
    }


    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getFragmentManager returns null once the fragment is detached. This check skips
        // super.dismiss in that state, and the check also covers the dismiss called from onPause.
        if (this.getFragmentManager() != null) {
            super.dismiss();
        }
    }

    @OnClick({R.id.tv_auction_close, R.id.tv_auction_pay})
    public void click(View page) {
        if (PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 3775, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (page.getId()) {
            case R.id.tv_auction_close:
                dismiss();
                break;
            case R.id.tv_auction_pay:
                if (!TextUtils.isEmpty(orderId)) {
                    // Starting payment does not close the dialog here.
                    OrderAccountActivity.goOrderAccount(orderId);
                }

                break;
            default:
                break;
        }
    }


}
