// Stand-in for SmartRefreshLayout 1.x (not served by any registry): refresh callback. The
// project's listeners implement it under either short name (b or u0); the layout calls
// onRefresh, which hands on to both.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    default void onRefresh(RefreshLayout refreshLayout) {
        b(refreshLayout);
        u0(refreshLayout);
    }

    default void b(RefreshLayout refreshLayout) {
    }

    default void u0(RefreshLayout refreshLayout) {
    }
}
