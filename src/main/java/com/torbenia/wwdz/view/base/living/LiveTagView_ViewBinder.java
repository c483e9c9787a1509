/*
 * Implements ViewBinder for LiveTagView by returning a LiveTagViewBinding, whose constructor
 * performs every field lookup.
 */
package com.torbenia.wwdz.view.base.living;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveTagView_ViewBinder implements ViewBinder<LiveTagView> {
    @Override
    public Unbinder bind(Finder finder, LiveTagView target, Object source) {
        return new LiveTagViewBinding<>(target, finder, source);
    }
}
