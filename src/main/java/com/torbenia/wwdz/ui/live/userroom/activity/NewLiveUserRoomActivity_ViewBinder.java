/*
 * ButterKnife entry point for NewLiveUserRoomActivity that binds views by creating
 * NewLiveUserRoomActivityUnbinder, whose constructor does the lookups.
 */
package com.torbenia.wwdz.ui.live.userroom.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewLiveUserRoomActivity_ViewBinder implements ViewBinder<NewLiveUserRoomActivity> {
    @Override
    public Unbinder bind(Finder finder, NewLiveUserRoomActivity target, Object source) {
        return new NewLiveUserRoomActivityUnbinder<>(target, finder, source);
    }
}
