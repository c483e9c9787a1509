/*
 * ViewBinder entry for SessionMenuView that creates its unbinder, which looks up the views and
 * attaches the click listeners.
 */
package com.torbenia.wwdz.uikit.modules.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SessionMenuView_ViewBinder implements ViewBinder<com.torbenia.wwdz.uikit.modules.session.SessionMenuView> {
    @Override
    public Unbinder bind(Finder finder, com.torbenia.wwdz.uikit.modules.session.SessionMenuView target,
                         Object source) {
        return new SessionMenuViewUnbinder<>(target, finder, source);
    }
}
