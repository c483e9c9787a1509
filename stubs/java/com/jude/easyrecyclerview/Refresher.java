// Stand-in for EasyRecyclerView (not served by any registry): the Refresher contract that
// com.jude.easyrecyclerview.swipe.SmartSwipeRefreshLayout (project code) implements.
package com.jude.easyrecyclerview;

import android.view.View;

public interface Refresher {
    void setRefreshing(boolean refreshing);

    void stopLoading();

    void setLoadingView(View loadingView);
}
