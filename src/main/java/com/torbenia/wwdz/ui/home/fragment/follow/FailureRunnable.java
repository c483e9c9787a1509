/*
 * Applies a failed recommend-list request to HomeFollowUnLoginFragment on the main thread: it ends
 * the parent's refresh and shows an error in the empty view, but only while isFragmentEnable is
 * true.
 */
package com.torbenia.wwdz.ui.home.fragment.follow;

import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

    class FailureRunnable implements Runnable {
        final WwdzNetResponse netResponse;
        final RecommendListObserver observer;

        FailureRunnable(RecommendListObserver observer, WwdzNetResponse response) {
            this.observer = observer;
            this.netResponse = response;
        }

        @Override
        public void run() {
            if (this.observer.fragment.isFragmentEnable()) {
                this.observer.fragment.notifyParentFragment();
                EmptyView emptyView = this.observer.fragment.emptyView;
                WwdzNetResponse response = this.netResponse;
                // A null response, which onFailure may pass, falls back to a fixed message.
                emptyView.showError(response != null ? response.getMessage() : "服务器开小差,请稍后重试!");
            }

        }
    }
