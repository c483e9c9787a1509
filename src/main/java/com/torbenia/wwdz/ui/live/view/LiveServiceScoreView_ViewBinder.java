/*
 * Gives ButterKnife a binding for LiveServiceScoreView by creating a
 * LiveServiceScoreView_ViewBinding for the target, finder and source, returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveServiceScoreView_ViewBinder implements ViewBinder<LiveServiceScoreView> {
    @Override
    public Unbinder bind(Finder finder, LiveServiceScoreView target, Object source) {
        return new LiveServiceScoreView_ViewBinding<>(target, finder, source);
    }
}
