package com.torbenia.wwdz.base;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class BaseWebViewFragment_ViewBinder implements ViewBinder<BaseWebViewFragment> {
    @Override
    public Unbinder bind(Finder finder, BaseWebViewFragment target, Object source) {
        return new WebViewFragmentBinder<>(target, finder, source);
    }
}
