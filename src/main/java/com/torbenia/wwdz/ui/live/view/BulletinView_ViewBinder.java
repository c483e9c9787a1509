/*
 * Lets ButterKnife bind BulletinView: bind passes the target, finder and source to a
 * BulletinViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BulletinView_ViewBinder implements ViewBinder<BulletinView> {
    @Override
    public Unbinder bind(Finder finder, BulletinView target, Object source) {
        return new BulletinViewBinder<>(target, finder, source);
    }
}
