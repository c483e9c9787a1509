package com.torbenia.wwdz.ui.im.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the logistic message fragments (buyer and seller) by handing target, finder and source to a new unbinder.
 */
public class BaseLogisticMessageFragment_ViewBinder implements ViewBinder<BaseLogisticMessageFragment> {
    public BaseLogisticMessageFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, BaseLogisticMessageFragment target, Object source) {
        return new LogisticFragmentUnbinder<>(target, finder, source);
    }
}
