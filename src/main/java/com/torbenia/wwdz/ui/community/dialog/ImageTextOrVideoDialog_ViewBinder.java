package com.torbenia.wwdz.ui.community.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds ImageTextOrVideoDialog's views and click handlers: bind hands straight to bindViews, which
 * creates an ImageTextOrVideoDialog_ViewBinding for the given target and source.
 */
public final class ImageTextOrVideoDialog_ViewBinder implements ViewBinder<ImageTextOrVideoDialog> {

    @Override
    public Unbinder bind(Finder finder, ImageTextOrVideoDialog target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, ImageTextOrVideoDialog target, Object source) {
        return new ImageTextOrVideoDialog_ViewBinding<>(target, finder, source);
    }
}
