// Stand-in for EasyRecyclerView (not served by any registry): the more/no-more footer
// control that RecyclerArrayAdapter keeps in mEventDelegate.
package com.jude.easyrecyclerview.adapter;

import android.view.View;

public interface EventDelegate {
    void addData(int length);

    void clear();

    void stopLoadMore();

    void setMore(View view, RecyclerArrayAdapter.OnMoreListener listener);

    void setNoMore(View view);
}
