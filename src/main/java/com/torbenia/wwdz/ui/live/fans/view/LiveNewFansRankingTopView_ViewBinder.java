/*
 * Lets ButterKnife bind a LiveNewFansRankingTopView by creating the binding that assigns its eight
 * view fields.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveNewFansRankingTopView_ViewBinder implements ViewBinder<LiveNewFansRankingTopView> {
    @Override
    public Unbinder bind(Finder finder, LiveNewFansRankingTopView target, Object source) {
        return new LiveNewFansRankingTopViewBinding<>(target, finder, source);
    }
}
