/*
 * Implements Butter Knife's ViewBinder for GuideShopShareDialog by building a
 * GuideShopShareDialog_ViewBinder2 with the dialog, finder and source, and returning it as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GuideShopShareDialog_ViewBinder implements ViewBinder<GuideShopShareDialog> {
    @Override
    public Unbinder bind(Finder finder, GuideShopShareDialog guideShopShareDialog, Object source) {
        return new GuideShopShareDialog_ViewBinder2<>(guideShopShareDialog, finder, source);
    }
}
