package com.torbenia.wwdz.ui.im.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds LogisticMessageActivity by handing target, finder and source to a new unbinder.
 */
public class LogisticMessageActivity_ViewBinder implements ViewBinder<LogisticMessageActivity> {
    public LogisticMessageActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, LogisticMessageActivity target, Object source) {
        return new LogisticMessageActivityUnbinder<>(target, finder, source);
    }
}
