/*
 * Links SellerStallOnLineDialog to SellerStallOnLineDialog_ViewBinding: bind constructs it with
 * the target, finder and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 摆摊SellerStallOnLineDialog绑定
 */
public class SellerStallOnLineDialog_ViewBinder implements ViewBinder<SellerStallOnLineDialog> {
    @Override
    public Unbinder bind(Finder finder, SellerStallOnLineDialog target, Object source) {
        return new SellerStallOnLineDialog_ViewBinding<>(target,finder,source);
    }
}
