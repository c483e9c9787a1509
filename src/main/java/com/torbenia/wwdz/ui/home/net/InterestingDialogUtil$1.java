package com.torbenia.wwdz.ui.home.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.home.model.PayCompleteLikeModel;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

/**
 * Failures are ignored entirely. On success nothing happens when either the data or callback is
 * null.
 */
final class InterestingDialogUtil$1 extends WwdzObserver<WwdzNetResponse<PayCompleteLikeModel>> {
    PayCompleteLikeCallback callback;

    protected InterestingDialogUtil$1() {
        super(null);
    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<PayCompleteLikeModel> response) {
        if (response.getData() == null || callback == null) {
            return;
        }
        callback.onPayCompleteLike(response.getData());
    }

    @Override
    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PayCompleteLikeModel> errorResponse) {

    }
}
