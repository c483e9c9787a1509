/*
 * Bottom sheet for choosing a withdrawal type. createDialog builds a title-less dialog, pinned to
 * the bottom at full width, that closes on an outside touch. initDialog shows one of three option
 * rows according to withdrawalType. Three buttons open the withdrawal application with type 1000,
 * 2000 or 3000 and then dismiss the sheet; the fourth only dismisses it.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.player.activity.WithdrawalApplyActivity;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * 钱包提现类型选择弹出层
 */
public class WithdrawalSelectDialog extends BaseDialogFragment {

    /**
     * The values 1000, 2000 and 3000 each show exactly one row; any other value leaves the rows as
     * the layout declares them.
     */
    private int withdrawalType;

    @BindView(2131299281)
    View llPaymentWithdrawal;
    @BindView(2131299073)
    View llCommissionWithdrawal;
    @BindView(2131299018)
    View llBalanceWithdrawal;

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493457);
        dialog.setCanceledOnTouchOutside(true);

        // The attributes are read, changed and written back with setAttributes, after
        // setContentView, so the bottom gravity and full width take effect.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Each branch sets all three rows, so exactly one is visible afterwards.
        if (1000 == withdrawalType) {
            ViewUtils.setVisible(llPaymentWithdrawal, true);
            ViewUtils.setVisible(llCommissionWithdrawal, false);
            ViewUtils.setVisible(llBalanceWithdrawal, false);
        } else if (2000 == withdrawalType) {
            ViewUtils.setVisible(llPaymentWithdrawal, false);
            ViewUtils.setVisible(llCommissionWithdrawal, true);
            ViewUtils.setVisible(llBalanceWithdrawal, false);
        } else if (3000 == withdrawalType) {
            ViewUtils.setVisible(llPaymentWithdrawal, false);
            ViewUtils.setVisible(llCommissionWithdrawal, false);
            ViewUtils.setVisible(llBalanceWithdrawal, true);
        }
    }

    /**
     * Each option id maps to one type code passed to the apply screen; every branch dismisses the
     * sheet, and one id only dismisses.
     */
    @OnClick({2131301117, 2131301188, 2131302224, 2131300981})
    public void click(View view) {
        switch (view.getId()) {
            case 2131302224:
                WithdrawalApplyActivity.goWithdrawalApplication(1000);
                dismiss();
                break;
            case 2131301188:
                WithdrawalApplyActivity.goWithdrawalApplication(2000);
                dismiss();
                break;
            case 2131301117:
                dismiss();
                break;
            case 2131300981:
                WithdrawalApplyActivity.goWithdrawalApplication(3000);
                dismiss();
                break;
            default:

                break;
        }
    }
}
