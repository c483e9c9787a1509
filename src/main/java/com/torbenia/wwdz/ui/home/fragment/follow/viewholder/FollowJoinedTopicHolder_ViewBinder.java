package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class FollowJoinedTopicHolder_ViewBinder implements ViewBinder<FollowJoinedTopicHolder> {
    @Override
    public Unbinder bind(Finder finder, FollowJoinedTopicHolder target, Object source) {
        return new FollowJoinedTopicBinder<>(target, finder, source);
    }
}
