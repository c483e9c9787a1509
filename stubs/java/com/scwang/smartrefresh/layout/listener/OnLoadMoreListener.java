// Stand-in for SmartRefreshLayout 1.x (not served by any registry): load-more callback. The
// project's listeners implement it under either short name (a or k0); the layout calls
// onLoadMore, which hands on to both.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    default void onLoadMore(RefreshLayout refreshLayout) {
        a(refreshLayout);
        k0(refreshLayout);
    }

    default void a(RefreshLayout refreshLayout) {
    }

    default void k0(RefreshLayout refreshLayout) {
    }
}
