/*
 * Supplies the ButterKnife binding for NewBulletinView: bind passes the target, finder and source
 * into a NewBulletinViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewBulletinView_ViewBinder implements ViewBinder<NewBulletinView> {
    @Override
    public Unbinder bind(Finder finder, NewBulletinView target, Object source) {
        return new NewBulletinViewBinder<>(target, finder, source);
    }
}
