// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the refresh layout as its
// listeners and headers see it (they call nothing on it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
