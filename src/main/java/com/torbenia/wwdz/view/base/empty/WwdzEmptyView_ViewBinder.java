/*
 * ButterKnife binder for WwdzEmptyView; bind hands every field lookup to a new
 * WwdzEmptyViewUnbinder and returns that object.
 */
package com.torbenia.wwdz.view.base.empty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzEmptyView_ViewBinder implements ViewBinder<WwdzEmptyView> {
    @Override
    public Unbinder bind(Finder finder, WwdzEmptyView target, Object source) {
        return new WwdzEmptyViewUnbinder<>(target, finder, source);
    }
}
