/*
 * Butter Knife view binder for the bank transfer screen: bind creates a PublicTransferPayBinder
 * for the target, finder and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.pay.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PublicTransferPayActivity_ViewBinder implements ViewBinder<PublicTransferPayActivity> {
    @Override
    public Unbinder bind(Finder finder, PublicTransferPayActivity target, Object source) {
        return new PublicTransferPayBinder<>(target, finder, source);
    }

}
