/*
 * Observer for one request: on success it shows a fixed toast and then reports 0 to the optional
 * goods-manager callback. A failure either opens a centered tips dialog or toasts the server
 * message. One response code chooses the dialog, and showing it needs the context field. A failure
 * with no response does nothing.
 */
package com.torbenia.wwdz.ui.live.retrofit;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.ui.live.goodsmanager.GoodsManagerCallback;
import com.torbenia.wwdz.ui.live.model.liveextend.DialogContentEx;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

final class AnchorNetEngine$7 extends WwdzObserver<WwdzNetResponse> {
    GoodsManagerCallback callback;
    /**
     * Read only when the dialog is shown, so it matters only for the 250403 branch.
     */
    Context context;

    protected AnchorNetEngine$7() {
        super(null);
    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse wwdzNetResponse) {
        ToastUtil.showToastMessage("上架成功!");
        GoodsManagerCallback goodsManagerCallback = this.callback;
        if (goodsManagerCallback != null) {
            goodsManagerCallback.onResult(0);
        }
    }

    @Override
    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse netResponse) {
        if (netResponse != null) {
            if (netResponse.getCode() == 250403) {
                // The dialog text comes from a DialogContentEx built from the server message plus
                // a fixed button text, and is read back through getTitle and getContent.
                final DialogContentEx dialogContentEx = new DialogContentEx(netResponse.getMessage(), "我知道了");
                ((WwdzBaseDialog) WwdzNewTipsDialog.newInstance().setTitle(dialogContentEx.getTitle()).setContent(dialogContentEx.getContent()).setLeftAction("取消").setCommonAction("替换").setFixHeight(false).setGravity(Gravity.CENTER).setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog wwdzNewTipsDialog) {
                    }
                })).show(this.context);
            } else {
                ToastUtil.showToastMessage(netResponse.getMessage());
            }
        }
    }
}
