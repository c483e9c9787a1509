package com.torbenia.wwdz.ui;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands field binding for DialogTestActivity to DialogTestActivityBinder, which returns the
 * Unbinder.
 */
public class DialogTestActivity_ViewBinder implements ViewBinder<DialogTestActivity> {
    @Override
    public Unbinder bind(Finder finder, DialogTestActivity target, Object source) {
        return new DialogTestActivityBinder<>(target, finder, source);
    }
}
