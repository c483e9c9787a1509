/*
 * Implements Butter Knife's ViewBinder for CommonShareDialog by building a
 * CommonShareDialog_ViewBinder2 with the dialog, finder and source, and returning it as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CommonShareDialog_ViewBinder implements ViewBinder<CommonShareDialog> {
    @Override
    public Unbinder bind(Finder finder, CommonShareDialog commonShareDialog, Object source) {
        return new CommonShareDialog_ViewBinder2<>(commonShareDialog, finder, source);
    }
}
