/*
 * Supplies the ButterKnife binding for NewFansView: bind wraps the target, finder and source in a
 * NewFansViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewFansView_ViewBinder implements ViewBinder<NewFansView> {
    @Override
    public Unbinder bind(Finder finder, NewFansView target, Object source) {
        return new NewFansViewBinder<>(target, finder, source);
    }
}
