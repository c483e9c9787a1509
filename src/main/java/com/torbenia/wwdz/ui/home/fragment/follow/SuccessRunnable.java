/*
 * Applies a recommend-list response to HomeFollowUnLoginFragment on the main thread. A refresh
 * replaces the list and its prompt header, and a load-more appends or stops paging. A response
 * that is not a success shows the server message in the empty view, whether it came from a refresh
 * or a load-more.
 */
package com.torbenia.wwdz.ui.home.fragment.follow;

import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowListModel;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.FollowLoginPromptFactory;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

    class SuccessRunnable implements Runnable {

        final WwdzNetResponse netResponse;
        final RecommendListObserver observer;

        SuccessRunnable(RecommendListObserver observer, WwdzNetResponse response) {
            this.observer = observer;
            this.netResponse = response;
        }


        @Override
        public void run() {
            if (this.observer.fragment.isFragmentEnable()) {
                if (this.netResponse.isSuccess()) {
                    if (this.observer.refresh) {
                        this.observer.fragment.notifyParentFragment();
                        this.observer.fragment.emptyView.showContent();
                        // Old headers are removed first, so each refresh leaves a single prompt
                        // header.
                        if (this.observer.fragment.adapter.getHeaderCount() > 0) {
                            this.observer.fragment.adapter.removeAllHeader();
                        }

                        this.observer.fragment.adapter.clear();
                        if (ValueUtils.isEmptyObject(this.netResponse.getData()) || ValueUtils.isEmptyCollection(((FollowListModel)this.netResponse.getData()).getDataList())) {
                            // An empty refresh leaves only the prompt header built with false, and
                            // it returns before stopMore is reached.
                            this.observer.fragment.adapter.addHeader(new FollowLoginPromptFactory(false));
                            return;
                        }
                        this.observer.fragment.adapter.addHeader(new FollowLoginPromptFactory(true));
                    }

                    // After a refresh this check is always true, because the empty case has
                    // already returned; for a load-more it picks append or stopMore, so an empty
                    // third page ends paging.
                    if (ValueUtils.isNotEmptyObject(this.netResponse.getData()) && ValueUtils.isNotEmptyCollection(((FollowListModel)this.netResponse.getData()).getDataList())) {
                        this.observer.fragment.adapter.addAll(((FollowListModel)this.netResponse.getData()).getDataList());
                    } else {
                        this.observer.fragment.adapter.stopMore();
                    }
                } else {
                    this.observer.fragment.notifyParentFragment();
                    this.observer.fragment.emptyView.showEmpty(this.netResponse.getMessage());
                }
            }

        }
    }
