/*
 * Two hooks, intercept() and onIntercept(); SwipeBackActivity returns false and ignores the
 * latter.
 */
package com.torbenia.wwdz.view.swipebacklayout.lib.app;

public interface SwipeInterceptor {
    boolean intercept();

    void onIntercept();
}
