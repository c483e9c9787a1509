/*
 * Bridges ButterKnife's binder interface to the tag view; bind returns an unbinder whose
 * constructor performs all four field lookups.
 */
package com.torbenia.wwdz.view.base.tag;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzCommonTagView_ViewBinder implements ViewBinder<WwdzCommonTagView> {
    @Override
    public Unbinder bind(final Finder finder, final WwdzCommonTagView target, Object source) {
        return new WwdzCommonTagViewUnbinder<>(target, finder, source);
    }
}
