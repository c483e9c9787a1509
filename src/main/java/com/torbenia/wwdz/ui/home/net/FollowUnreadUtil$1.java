package com.torbenia.wwdz.ui.home.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowUnReadNumModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

/**
 * Delivers the unread count to FollowUnreadCallback. callback is a package field assigned after
 * construction, and while it is null both outcomes are dropped.
 */
final class FollowUnreadUtil$1 extends WwdzObserver<WwdzNetResponse<FollowUnReadNumModel>> {
    FollowUnreadCallback callback;

    protected FollowUnreadUtil$1() {
        super(null);
    }

    @Override
    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<FollowUnReadNumModel> errorResponse) {
        if (callback != null) {
            callback.onError(ToastUtil.getErrorMessage(type,errorResponse));
        }
    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<FollowUnReadNumModel> response) {
        if (callback == null) {
            return;
        }
        // A response marked successful but carrying null data still goes to onError, so
        // onUnreadLoaded never receives null.
        if (response.isSuccess() && response.getData() != null) {
            callback.onUnreadLoaded(response.getData());
        } else {
            callback.onError(response.getMessage());
        }
    }
}
