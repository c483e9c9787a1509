/*
 * Meets the ViewBinder contract for SelectGoodsDialog by building a SelectGoodsDialogBinder from
 * the target, finder and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SelectGoodsDialog_ViewBinder implements ViewBinder<SelectGoodsDialog> {
    @Override
    public Unbinder bind(Finder finder, SelectGoodsDialog target, Object source) {
        return new SelectGoodsDialogBinder<>(target, finder, source);
    }
}
