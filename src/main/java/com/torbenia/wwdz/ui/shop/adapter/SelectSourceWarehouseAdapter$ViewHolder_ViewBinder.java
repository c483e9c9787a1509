/*
 * Hands the binding of a SelectSourceWarehouseAdapter.ViewHolder to
 * SelectSourceWarehouseViewBinder, and returns that object as the Unbinder the caller keeps.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SelectSourceWarehouseAdapter$ViewHolder_ViewBinder
        implements ViewBinder<SelectSourceWarehouseAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, SelectSourceWarehouseAdapter.ViewHolder target, Object source) {
    return new SelectSourceWarehouseViewBinder<>(target, finder, source);
  }
}
