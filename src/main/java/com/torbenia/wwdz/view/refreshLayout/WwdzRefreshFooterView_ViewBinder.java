/*
 * Binder that ButterKnife can call for the footer; each bind creates an unbinder whose constructor
 * performs the actual field lookup.
 */
package com.torbenia.wwdz.view.refreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzRefreshFooterView_ViewBinder implements ViewBinder<WwdzRefreshFooterView> {

    @Override
    public Unbinder bind(Finder finder, WwdzRefreshFooterView target, Object source) {
        return new WwdzRefreshFooterViewUnbinder<>(target, finder, source);
    }
}
