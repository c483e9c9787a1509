package com.torbenia.wwdz.ui.im.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds CommonMessageActivity by handing target, finder and source to a new unbinder.
 */
public class CommonMessageActivity_ViewBinder implements ViewBinder<CommonMessageActivity> {
    public CommonMessageActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, CommonMessageActivity target, Object source) {
        return new CommonMessageActivityUnbinder<>(target, finder, source);
    }
}
