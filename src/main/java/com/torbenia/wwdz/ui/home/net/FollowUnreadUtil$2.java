package com.torbenia.wwdz.ui.home.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

/**
 * Both handlers are empty, so the Boolean result and any failure are discarded; the request is
 * fire-and-forget.
 */
final class FollowUnreadUtil$2 extends WwdzObserver<WwdzNetResponse<Boolean>> {
    protected FollowUnreadUtil$2() {
        super(null);
    }

    @Override
    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> errorResponse) {

    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {

    }
}
