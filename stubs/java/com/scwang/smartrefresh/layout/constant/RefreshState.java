// Stand-in for SmartRefreshLayout 1.x (not served by any registry): states of a refresh layout.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh,
    ReleaseToLoad, ReleaseToTwoLevel, TwoLevelReleased, RefreshReleased, LoadReleased, Refreshing,
    Loading, TwoLevel, RefreshFinish, LoadFinish, TwoLevelFinish
}
