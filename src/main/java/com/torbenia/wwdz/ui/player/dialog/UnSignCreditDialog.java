/*
 * Bottom dialog that confirms revoking an authorization. The confirm button runs the optional
 * ConfirmCallback and then closes; the other bound button only closes. makeTrackData tags the
 * confirm button with a name for tracking.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.view.View;

import butterknife.OnClick;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;

/**
 * 解除授权的弹窗
 */
public class UnSignCreditDialog extends WwdzBaseBottomDialog {

    private ConfirmCallback callback;

    public static UnSignCreditDialog newInstance() {
        return new UnSignCreditDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_shop_unsign_credit;
    }

    @Override
    public void initView() {
    }

    @Override
    public TrackDialogData makeTrackData(View pv, boolean isOnView) {
        TrackDialogData dialogData = new TrackDialogData();
        // Links the confirm button's id to its tracked button name on the given view.
        dialogData.bindButtonName(R.id.tv_confirm_un_sign_credit, "解除授权").toBind(pv);
        return dialogData;
    }

    @OnClick({2131302943, 2131301099})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == 2131301099) {
            close();
        } else if (id == R.id.tv_confirm_un_sign_credit) {
            // 执行解除操作
            if (callback != null) {
                callback.onConfirm();
            }
            close();
        }
    }

    /**
     * Returns this so the call can be chained after newInstance; passing null leaves confirm only
     * closing the dialog.
     */
    public UnSignCreditDialog setCallback(ConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

}
