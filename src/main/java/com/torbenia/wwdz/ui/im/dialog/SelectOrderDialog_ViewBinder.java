/*
 * Meets the ViewBinder contract for SelectOrderDialog by building a SelectOrderDialogBinder from
 * the target, finder and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SelectOrderDialog_ViewBinder implements ViewBinder<SelectOrderDialog> {
    @Override
    public Unbinder bind(Finder finder, SelectOrderDialog target, Object source) {
        return new SelectOrderDialogBinder<>(target, finder, source);
    }
}
