package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class FollowGoodsFeedViewHolder_ViewBinder implements ViewBinder<FollowGoodsFeedViewHolder> {
    @Override
    public Unbinder bind(Finder finder, FollowGoodsFeedViewHolder target, Object source) {
        return new FollowGoodsFeedBinder<>(target, finder, source);
    }
}
