package com.torbenia.wwdz.ui.onePrice.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each bind call creates a new binding for the target; the caller owns the returned Unbinder.
 */
public class OnePriceTitleBar_ViewBinder implements ViewBinder<OnePriceTitleBar> {

    @Override
    public Unbinder bind(Finder finder, OnePriceTitleBar target, Object source) {
        return new OnePriceTitleBarBinding<OnePriceTitleBar>(target, finder, source);
    }
}
