/*
 * Binds a ShareItemMultiImagesView by constructing its unbinder, which fills every bound field
 * from the source as it is created.
 */
package com.torbenia.wwdz.view.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShareItemMultiImagesView_ViewBinder implements ViewBinder<ShareItemMultiImagesView> {
    @Override
    public Unbinder bind(Finder finder, ShareItemMultiImagesView target, Object source) {
        return new ShareItemMultiImagesViewUnbinder<>(target, finder, source);
    }
}
