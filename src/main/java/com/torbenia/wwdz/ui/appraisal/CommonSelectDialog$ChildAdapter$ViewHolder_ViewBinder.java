package com.torbenia.wwdz.ui.appraisal;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds ChildAdapter.ViewHolder by handing target, finder and source to
 * ChildAdapterViewHolder_ViewBinder.
 */
public class CommonSelectDialog$ChildAdapter$ViewHolder_ViewBinder
        implements ViewBinder<CommonSelectDialog.ChildAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CommonSelectDialog.ChildAdapter.ViewHolder target, Object source) {
        return new ChildAdapterViewHolder_ViewBinder<>(target, finder, source);
    }
}
