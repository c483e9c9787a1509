/*
 * ButterKnife binder that returns a FollowGoodsFeedBinder, built from the target, finder and
 * source, as the Unbinder for this holder.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FollowGoodsFeedViewHolder_ViewBinder implements ViewBinder<FollowGoodsFeedViewHolder> {
    @Override
    public Unbinder bind(Finder finder, FollowGoodsFeedViewHolder target, Object source) {
        return new FollowGoodsFeedBinder<>(target, finder, source);
    }
}
