/*
 * Handles the reply to a screen-clearing request: a reply with code 1001 and data true shows a
 * toast and then notifies the listener, while a failure hands the listener the server message or
 * an empty string.
 */
package com.torbenia.wwdz.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

/**
 * 清屏请求回调
 */
final class CommonUtil$15 extends WwdzObserver<WwdzNetResponse<Boolean>> {
    /**
     * Set by whoever creates the observer; while it stays null, failures are dropped and a success
     * still shows the toast.
     */
    RequestCallback listener;

    @Override
    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> wwdzNetResponse) {
        if (listener != null) {
            listener.onError(wwdzNetResponse != null && ValueUtils.isStringNotEmpty(wwdzNetResponse.getMessage())
                    ? wwdzNetResponse.getMessage() : "");
        }
    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<Boolean> wwdzNetResponse) {
        if (wwdzNetResponse.getCode() == 1001 && wwdzNetResponse.getData()) {
            ToastUtil.showToastMessage("清屏成功");
            RequestCallback listener = this.listener;
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    protected CommonUtil$15() {
        super(null);
    }
}
