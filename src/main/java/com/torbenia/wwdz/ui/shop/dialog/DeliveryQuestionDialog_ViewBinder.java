package com.torbenia.wwdz.ui.shop.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Delivery question dialog view binder
 *
 */
public class DeliveryQuestionDialog_ViewBinder implements ViewBinder<DeliveryQuestionDialog> {
    /**
     * Binds views for the specified class.
     *
     * @param finder the finder for the view containing the views to bind
     * @param target the target of the bindings
     * @param source the source that can be used for view lookup
     * @return the unbinder for the bindings
     */
    @Override
    public Unbinder bind(Finder finder, DeliveryQuestionDialog target, Object source) {
        // The unbinder's constructor does all the binding and the click hookup. The returned
        // object undoes them.
        return new DeliveryQuestionDialogUnbinder<>(target, finder, source);
    }
}
