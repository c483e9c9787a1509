/*
 * Network callback for a live tab response: success does nothing, and failure shows an error toast
 * built from the error type and the response, which may be null.
 */
package com.torbenia.wwdz.ui.home.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.live.model.LiveTabModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

class HomeLiveTabObserver extends WwdzObserver<WwdzNetResponse<LiveTabModel>> {
    /**
     * The protected constructor hands null to WwdzObserver, so instances can be made only inside
     * this package or by subclasses.
     */
    protected HomeLiveTabObserver() {
        super(null);
    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<LiveTabModel> response) {

    }

    @Override
    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<LiveTabModel> response) {
        ToastUtil.showErrorToast(wwdzNetErrorType, response);
    }
}
