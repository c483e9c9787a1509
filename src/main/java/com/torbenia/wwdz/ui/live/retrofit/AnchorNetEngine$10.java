/*
 * Observer for one request: on success it hands the response data to the callback field, when one
 * has been assigned, and then shows a fixed success toast. A failure only toasts the server
 * message, and only when a response came back, so the callback never hears about failures.
 */
package com.torbenia.wwdz.ui.live.retrofit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

final class AnchorNetEngine$10 extends WwdzObserver<WwdzNetResponse> {
    ResultCallback callback;

    protected AnchorNetEngine$10() {
        super(null);
    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse wwdzNetResponse) {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(true, wwdzNetResponse.getData());
        }
        ToastUtil.showToastMessage("下架成功!");
    }

    @Override
    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse netResponse) {
        if (netResponse != null) {
            ToastUtil.showToastMessage(netResponse.getMessage());
        }
    }
}
