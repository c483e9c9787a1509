package com.torbenia.wwdz.view.floatview.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Attaches ExclusiveServiceView's annotated views and returns the resulting Unbinder.
 */
public class ExclusiveServiceView_ViewBinder implements ViewBinder<ExclusiveServiceView> {
    @Override
    public Unbinder bind(Finder finder, ExclusiveServiceView target, Object source) {
        return new ExclusiveServiceViewBinder<>(target, finder, source);
    }
}
