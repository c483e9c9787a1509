/*
 * Handles live-tab network responses by doing nothing on success and showing an error toast on
 * failure.
 */
package com.torbenia.wwdz.ui.home.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.live.model.LiveTabModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

class LiveTabObserver extends WwdzObserver<WwdzNetResponse<LiveTabModel>> {

    protected LiveTabObserver() {
        super(null);
    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<LiveTabModel> response) {
    }

    @Override
    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<LiveTabModel> errorResponse) {
        // Passes the error type, and the error response, which may be null, straight to the toast
        // helper.
        ToastUtil.showErrorToast(wwdzNetErrorType, errorResponse);
    }
}
