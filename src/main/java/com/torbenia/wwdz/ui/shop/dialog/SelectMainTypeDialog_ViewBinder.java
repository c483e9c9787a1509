/*
 * Butter Knife binder for SelectMainTypeDialog: bind casts the target and delegates to bindDialog,
 * which returns a new SelectMainTypeDialog_ViewBinding as the Unbinder.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectMainTypeDialog_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindDialog(finder, (SelectMainTypeDialog) target, source);
    }

    public Unbinder bindDialog(Finder finder, SelectMainTypeDialog process, Object object) {
        return new SelectMainTypeDialog_ViewBinding<SelectMainTypeDialog>(process, finder, object);
    }
}
