package com.torbenia.wwdz.ui.shop.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Select source warehouse dialog view binder
 *
 */
public class SelectSourceWarehouseDialog_ViewBinder implements ViewBinder<SelectSourceWarehouseDialog> {
    /**
     * Binds views for the specified class.
     *
     * @param finder the finder for the view containing the views to bind
     * @param target the target of the bindings
     * @param source the source that can be used for view lookup
     * @return the unbinder for the bindings
     */
    @Override
    public Unbinder bind(Finder finder, SelectSourceWarehouseDialog target, Object source) {
        // The binding object does its work when constructed. It is also what the caller later uses
        // to unbind, so both steps stay in one place.
        return new SelectSourceWarehouseBinding<>(target, finder, source);
    }
}
