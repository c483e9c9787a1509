/*
 * Supplies the ButterKnife view binder for BaseWebViewFragment by handing each bind call to a new
 * WebViewFragmentBinder.
 */
package com.torbenia.wwdz.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BaseWebViewFragment_ViewBinder implements ViewBinder<BaseWebViewFragment> {
    @Override
    public Unbinder bind(Finder finder, BaseWebViewFragment target, Object source) {
        return new WebViewFragmentBinder<>(target, finder, source);
    }
}
