// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the layout handle given to
// a header in onInitialized (the project's headers call nothing on it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
