package com.torbenia.wwdz.ui.goods.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Fills SpecialHintView's three fields through SpecialHintViewUnbinder.
 */
public class SpecialHintView_ViewBinder implements ViewBinder<SpecialHintView> {
    @Override
    public Unbinder bind(Finder finder, SpecialHintView target, Object source) {
        return new SpecialHintViewUnbinder<>(target, finder, source);
    }
}
