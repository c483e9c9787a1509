package com.torbenia.wwdz.ui.im.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds GroupBroadInfoActivity by handing target, finder and source to a new unbinder.
 */
public class GroupBroadInfoActivity_ViewBinder implements ViewBinder<GroupBroadInfoActivity> {
    public GroupBroadInfoActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, GroupBroadInfoActivity target, Object source) {
        return new GroupBroadInfoActivityUnbinder<>(target, finder, source);
    }
}
