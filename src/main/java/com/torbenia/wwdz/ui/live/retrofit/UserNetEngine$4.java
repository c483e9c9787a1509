/*
 * Observer for a response with a Boolean payload that reports the result through the
 * ResultCallback in its callback field. On success it passes the response data; on failure it
 * passes the server message or a fixed fallback text, and also shows that text as a toast using
 * the stored context.
 */
package com.torbenia.wwdz.ui.live.retrofit;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

final class UserNetEngine$4 extends WwdzObserver<WwdzNetResponse<Boolean>> {
    ResultCallback callback;
    Context context;

    protected UserNetEngine$4() {
        super(null);
    }

    @Override
    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
        // If no callback is set, a failure is dropped entirely, and no toast is shown either.
        if (this.callback != null) {
            String errorMsg = response != null ? response.getMessage() : "服务器开小差，请稍后重试！";
            this.callback.onResult(false, errorMsg);
            ToastUtils.showToastText(this.context, errorMsg);
        }
    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
        if (this.callback != null) {
            this.callback.onResult(true, response.getData());
        }
    }
}
