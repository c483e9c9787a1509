/*
 * ButterKnife binder that returns a FollowJoinedTopicBinder, built from the target, finder and
 * source, as the Unbinder for this holder.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FollowJoinedTopicHolder_ViewBinder implements ViewBinder<FollowJoinedTopicHolder> {
    @Override
    public Unbinder bind(Finder finder, FollowJoinedTopicHolder target, Object source) {
        return new FollowJoinedTopicBinder<>(target, finder, source);
    }
}
