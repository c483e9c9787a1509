/*
 * Creates a SellerPlatformIdentifyProgressViewUnbinder for the target; its constructor fills the
 * view's four bound fields at once, and its unbind does nothing.
 */
package com.torbenia.wwdz.ui.shop.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SellerPlatformIdentifyProgressView_ViewBinder implements ViewBinder<SellerPlatformIdentifyProgressView> {
    @Override
    public Unbinder bind(Finder finder, SellerPlatformIdentifyProgressView target, Object source) {
        return new SellerPlatformIdentifyProgressViewUnbinder<>(target, finder, source);
    }
}
