/*
 * Binding step for the footer: the constructor finds the required text view by id in the source,
 * checks its type and assigns it to tvLoadMore, while unbind releases nothing.
 */
package com.torbenia.wwdz.view.refreshLayout;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class WwdzRefreshFooterViewUnbinder<T extends WwdzRefreshFooterView> implements Unbinder {
    public WwdzRefreshFooterViewUnbinder(T target, Finder finder, Object source) {
        target.tvLoadMore = finder.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
