package com.torbenia.wwdz.ui.live.fans.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the binding that fills LiveNewFansRankingTopView's eight bound views.
 */
public class LiveNewFansRankingTopView_ViewBinder implements ViewBinder<LiveNewFansRankingTopView> {
    @Override
    public Unbinder bind(Finder finder, LiveNewFansRankingTopView target, Object source) {
        return new LiveNewFansRankingTopViewBinding<>(target, finder, source);
    }
}
