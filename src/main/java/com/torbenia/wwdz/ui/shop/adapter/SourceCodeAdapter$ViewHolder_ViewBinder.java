/*
 * Binds a SourceCodeAdapter.ViewHolder by handing it to SourceCodeViewHolderUnbinder, whose
 * constructor looks up every view field and which is returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SourceCodeAdapter$ViewHolder_ViewBinder implements ViewBinder<SourceCodeAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, SourceCodeAdapter.ViewHolder target, Object source) {
        return new SourceCodeViewHolderUnbinder<>(target, finder, source);
    }
}
