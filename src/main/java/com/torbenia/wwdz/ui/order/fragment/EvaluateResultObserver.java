/*
 * Handles the reply to an evaluation check. On success it opens the order evaluation dialog for
 * the held order, passing whether the reply data is true. On failure it toasts the server message
 * if there is one. Callers must set order and fragment before the reply arrives, since both
 * callbacks read them.
 */
package com.torbenia.wwdz.ui.order.fragment;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.text.TextUtils;

import com.torbenia.wwdz.ui.order.dialog.OrderEvaluateDialog;
import com.torbenia.wwdz.ui.order.model.MineOrderListModel;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

/**
 * 评价返回值处理
 */
class EvaluateResultObserver extends WwdzObserver<WwdzNetResponse<Boolean>> {
    MineOrderListModel.Order order;
    OrderSearchFragment fragment;

    /**
     * Shows nothing when the fragment's context is not an Activity. commitAllowingStateLoss lets
     * the dialog be added even after the activity has saved its state, where commit would throw.
     */
    private void showEvaluateDialog(boolean checkEvaluationGold) {
        if (fragment.getContext() instanceof Activity) {
            OrderEvaluateDialog dialog = OrderEvaluateDialog.newInstance(order.getItemId(),
                    order.getOrderId(), checkEvaluationGold, order.getOrderType());
            FragmentTransaction transaction =
                    ((Activity) fragment.getContext()).getFragmentManager().beginTransaction();
            transaction.add(dialog, "OrderEvaluateDialog");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> failure) {
        if (failure != null && !TextUtils.isEmpty(failure.getMessage())) {
            ToastUtils.showToastText(fragment.getActivity(), failure.getMessage());
        }
    }

    @Override
    public void onSuccess(WwdzNetResponse<Boolean> resultResponse) {
        // Null data counts as false, so the dialog still opens, with the flag off.
        boolean checkEvaluationGold = Boolean.TRUE.equals(resultResponse.getData());
        showEvaluateDialog(checkEvaluationGold);
    }

    protected EvaluateResultObserver() {
        super(null);
    }
}
