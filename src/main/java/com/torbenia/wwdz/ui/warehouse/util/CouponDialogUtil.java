/*
 * Shows two coupon dialogs for an Activity: a TipDialog built from a caller-supplied title,
 * confirm text and confirm listener, and a DetailReceiveCouponDialog added through the framework
 * fragment manager.
 */
package com.torbenia.wwdz.ui.warehouse.util;

import android.app.Activity;
import android.app.FragmentTransaction;

import com.torbenia.wwdz.ui.shop.coupon.diaog.DetailReceiveCouponDialog;
import com.torbenia.wwdz.ui.shop.coupon.diaog.TipDialog;

/**
 * @Description: 优惠券对话框辅助类
 */
public class CouponDialogUtil {
    public static void showCouponDialog(Activity activity, String dialogTitle, String confirmText, TipDialog.OnConfirmListener onConfirmListener) {
        TipDialog tipDialog = new TipDialog(activity);
        tipDialog.setTitleText(dialogTitle);
        tipDialog.setConfirmText(confirmText);
        tipDialog.setOnConfirmListener(onConfirmListener);
        tipDialog.show();
    }

    public static void showReceiveCouponDialog(Activity activity, String uploadTypeId, String userId, int uploadType) {
        // Returns without doing anything when the activity is null or destroyed, so no transaction
        // is started on an activity that is gone.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        DetailReceiveCouponDialog couponDialog = DetailReceiveCouponDialog.newInstance(uploadTypeId, userId, uploadType);
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.add(couponDialog, "DetailReceiveCouponDialog");
        // commitAllowingStateLoss lets the add run even after the activity has saved its state, at
        // the cost that this add may be lost if that saved state is restored.
        transaction.commitAllowingStateLoss();
    }
}
