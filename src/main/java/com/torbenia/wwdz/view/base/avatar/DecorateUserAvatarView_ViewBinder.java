/*
 * ButterKnife entry point for DecorateUserAvatarView: bind() passes the target and source to the
 * unbinder, whose constructor does all the view lookups.
 */
package com.torbenia.wwdz.view.base.avatar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DecorateUserAvatarView_ViewBinder implements ViewBinder<DecorateUserAvatarView> {
    @Override
    public Unbinder bind(Finder finder, DecorateUserAvatarView target, Object source) {
        return new DecorateUserAvatarView_Unbinder<>(target, finder, source);
    }
}
