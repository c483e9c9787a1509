/*
 * Gives ButterKnife a binder for MineTitleBarView by building a MineTitleBarViewBinder from the
 * target, finder and source.
 */
package com.torbenia.wwdz.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MineTitleBarView_ViewBinder implements ViewBinder<MineTitleBarView>  {
    @Override
    public Unbinder bind(Finder finder, MineTitleBarView target, Object source) {
        return new MineTitleBarViewBinder<>(target, finder, source);
    }
}
