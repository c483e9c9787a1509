/*
 * Supplies ButterKnife's ViewBinder for the dialog's list row holder. bind passes the holder,
 * finder and source to a new ChildAdapterViewHolder_ViewBinder and returns that object as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.appraisal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CommonSelectDialog$ChildAdapter$ViewHolder_ViewBinder
        implements ViewBinder<CommonSelectDialog.ChildAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CommonSelectDialog.ChildAdapter.ViewHolder target, Object source) {
        return new ChildAdapterViewHolder_ViewBinder<>(target, finder, source);
    }
}
