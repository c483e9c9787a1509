package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife entry point for IngotSignInView. It delegates field lookup to
 * IngotSignInViewBinding.
 */
public class IngotSignInView_ViewBinder implements ViewBinder<IngotSignInView> {

    @Override
    public Unbinder bind(Finder finder, IngotSignInView target, Object source) {
        return new IngotSignInViewBinding<>(target, finder, source);
    }
}
