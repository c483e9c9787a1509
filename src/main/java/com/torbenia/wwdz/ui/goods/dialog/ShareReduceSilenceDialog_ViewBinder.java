/*
 * Creates the unbinder by passing target, finder and source to ShareReduceSilenceDialogBinder,
 * turning bind's finder-first argument order into target-first.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShareReduceSilenceDialog_ViewBinder implements ViewBinder<ShareReduceSilenceDialog> {
    @Override
    public Unbinder bind(Finder finder, ShareReduceSilenceDialog target, Object source) {
        return new ShareReduceSilenceDialogBinder<>(target, finder, source);
    }
}
