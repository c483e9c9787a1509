package com.torbenia.wwdz.ui;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands field binding for BaseUITestActivity to BaseUITestActivityBinder, which returns the
 * Unbinder.
 */
public class BaseUITestActivity_ViewBinder implements ViewBinder<BaseUITestActivity> {
    @Override
    public Unbinder bind(Finder finder, BaseUITestActivity target, Object source) {
        return new BaseUITestActivityBinder<>(target, finder, source);
    }
}
