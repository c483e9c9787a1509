/*
 * Binds a ShareSingleImageView by creating its unbinder, whose constructor performs the view
 * lookup against the source immediately.
 */
package com.torbenia.wwdz.view.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShareSingleImageView_ViewBinder implements ViewBinder<ShareSingleImageView> {
    @Override
    public Unbinder bind(Finder finder, ShareSingleImageView target, Object source) {
        return new ShareSingleImageViewUnbinder<>(target, finder, source);
    }
}
