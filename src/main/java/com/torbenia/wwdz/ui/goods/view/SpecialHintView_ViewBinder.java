/*
 * Implements ButterKnife's ViewBinder for SpecialHintView; bind hands the finder, target and
 * source to a new SpecialHintViewUnbinder, which does the lookups, and returns it.
 */
package com.torbenia.wwdz.ui.goods.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SpecialHintView_ViewBinder implements ViewBinder<SpecialHintView> {
    @Override
    public Unbinder bind(Finder finder, SpecialHintView target, Object source) {
        return new SpecialHintViewUnbinder<>(target, finder, source);
    }
}
