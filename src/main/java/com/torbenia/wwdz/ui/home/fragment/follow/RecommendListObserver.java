/*
 * Receives the recommend-list response for HomeFollowUnLoginFragment and hands all UI work to the
 * main thread. It passes itself to the posted runnable, which then reads the fragment and the
 * refresh flag from it.
 */
package com.torbenia.wwdz.ui.home.fragment.follow;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowListModel;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

    class RecommendListObserver extends WwdzObserver<WwdzNetResponse<FollowListModel>> {
        final HomeFollowUnLoginFragment fragment;
        final boolean refresh;

        RecommendListObserver(HomeFollowUnLoginFragment fragment, Context context, boolean refresh) {
            super(context);
            this.fragment = fragment;
            this.refresh = refresh;
        }

        @Override
        public void onSuccess(@NonNull WwdzNetResponse<FollowListModel> netResponse) {
            // Calls getModuleDtoObject on each item before posting, so that work runs on the
            // thread delivering the response rather than inside the main-thread runnable; null
            // data or an empty list skips it.
            if (ValueUtils.isNotEmptyObject(netResponse.getData()) && ValueUtils.isNotEmptyCollection(netResponse.getData().getDataList())) {
                for (DataListBean dataListBean : netResponse.getData().getDataList()) {
                    dataListBean.getModuleDtoObject();
                }
            }

            MainThreadUtils.post(new SuccessRunnable(this, netResponse));
        }

        @Override
        public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<FollowListModel> netResponse) {
            // netResponse may be null here; FailureRunnable handles that case.
            MainThreadUtils.post(new FailureRunnable(this, netResponse));
        }
    }
