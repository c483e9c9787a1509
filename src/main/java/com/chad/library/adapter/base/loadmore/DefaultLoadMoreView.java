/*
 * Concrete LoadMoreView that supplies the library's footer layout resource and the three child
 * view ids that LoadMoreView.convert switches for the loading, failed and ended states.
 */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.R;

public final class DefaultLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
