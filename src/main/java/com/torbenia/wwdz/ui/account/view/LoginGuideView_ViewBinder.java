/*
 * ButterKnife ViewBinder for LoginGuideView. bind passes the target, finder and source to a new
 * LoginGuideBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.account.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginGuideView_ViewBinder implements ViewBinder<LoginGuideView> {
    @Override
    public Unbinder bind(Finder finder, LoginGuideView target, Object source) {
        return new LoginGuideBinder<>(target, finder, source);
    }
}
