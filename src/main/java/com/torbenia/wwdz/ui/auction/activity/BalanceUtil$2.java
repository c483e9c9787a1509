/*
 * Network observer for an item balance check. When the data reports isEnough as 0, it shows a
 * dialog with the server's HTML tips. The right button of that dialog opens the deposit recharge
 * web page with a token. Responses without data, and all failures, do nothing.
 */
package com.torbenia.wwdz.ui.auction.activity;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.auction.model.ItemCheckInfoBean;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

/**
 * 余额不足时弹出充值提示
 *
 */
final class BalanceUtil$2 extends WwdzObserver<WwdzNetResponse<ItemCheckInfoBean>> {

    /**
     * Host for the button texts and the dialog. It is read only when a response arrives, so it has
     * to be assigned before then.
     */
    Activity activity;

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<ItemCheckInfoBean> response) {
        if (response.getData() != null) {
            ItemCheckInfoBean checkInfoBean = response.getData();
            // Only 0 counts as not enough; any other value shows nothing.
            if (checkInfoBean.getIsEnough() == 0) {
                CommonDialog dialog = CommonDialog.newInstance();
                // The tips text is parsed as HTML, so server markup is rendered rather than shown
                // as tags.
                dialog.setBodyText(Html.fromHtml(checkInfoBean.getCheckDepositTips()));
                dialog.setLeftButtonTextRes(activity, 2131820760);
                dialog.setLeftColor(Color.parseColor("#9B9B9B"));
                dialog.setRightButtonTextRes(activity, 2131820974);
                // The listener opens the recharge page through the token-carrying entry of
                // WebH5Activity.
                dialog.setRightClickListener(v -> WebH5Activity
                        .toWebH5Token(WebUrls.getDepositRechargeUrl()));
                dialog.showDialog(activity);
            }
        }
    }

    @Override
    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ItemCheckInfoBean> errorBody) {

    }

    protected BalanceUtil$2() {
        super(null);
    }
}
