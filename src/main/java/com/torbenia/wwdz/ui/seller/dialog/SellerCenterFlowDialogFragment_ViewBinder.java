/*
 * Connects the flow dialog to its binder: bind builds a SellerCenterFlowDialogFragmentBinder,
 * whose constructor does every view lookup, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SellerCenterFlowDialogFragment_ViewBinder implements ViewBinder<SellerCenterFlowDialogFragment> {

    @Override
    public Unbinder bind(Finder finder, SellerCenterFlowDialogFragment target, Object source) {
        return new SellerCenterFlowDialogFragmentBinder<>(target, finder, source);
    }

}
