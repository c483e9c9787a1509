/*
 * Callbacks a header view implements to receive pull, release, refreshing and outcome events
 * through PullLoadingAdapter.
 */
package com.jude.easyrecyclerview.swipe.view;

public interface RefreshStateListener {

    void onPullDownCanceled();

    void onPullDownToRefresh();

    void onReleaseToRefresh();

    void onRefreshReleased();

    void onRefreshing();

    void onRefreshSuccess();

    void onRefreshFailure();

    void onReleaseToTwoLevel();
}
