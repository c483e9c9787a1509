/*
 * Returns a SingleImageDialogBinder built from target, finder and source, in that order, as the
 * dialog's unbinder.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SingleImageDialog_ViewBinder implements ViewBinder<SingleImageDialog> {
    @Override
    public Unbinder bind(Finder finder, SingleImageDialog target, Object source) {
        return new SingleImageDialogBinder<>(target, finder, source);
    }
}
