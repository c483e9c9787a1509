// Stand-in for EasyRecyclerView (not served by any registry): the more/no-more/error footer
// control that RecyclerArrayAdapter keeps in mEventDelegate.
package com.jude.easyrecyclerview.adapter;

import android.view.View;

public interface EventDelegate {
    void addData(int length);

    void clear();

    void stopLoadMore();

    void pauseLoadMore();

    void resumeLoadMore();

    void setMore(View view, RecyclerArrayAdapter.OnMoreListener listener);

    void setNoMore(View view, RecyclerArrayAdapter.OnNoMoreListener listener);

    void setErrorMore(View view, RecyclerArrayAdapter.OnErrorListener listener);
}
