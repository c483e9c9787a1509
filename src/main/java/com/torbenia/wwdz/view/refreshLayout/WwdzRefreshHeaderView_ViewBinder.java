/*
 * Binder that ButterKnife can call for the header; each bind creates an unbinder whose constructor
 * performs the actual field lookups.
 */
package com.torbenia.wwdz.view.refreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzRefreshHeaderView_ViewBinder implements ViewBinder<WwdzRefreshHeaderView> {

    @Override
    public Unbinder bind(Finder finder, WwdzRefreshHeaderView target, Object source) {
        return new WwdzRefreshHeaderViewUnbinder<>(target, finder, source);
    }
}
