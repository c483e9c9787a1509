/*
 * ButterKnife's entry point for a DialogTitleView: bind returns a DialogTitleViewUnbinder, which
 * binds the views on creation and detaches the close listener on unbind.
 */
package com.torbenia.wwdz.ui.shop.coupon.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DialogTitleView_ViewBinder implements ViewBinder<DialogTitleView> {
    public DialogTitleView_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, final DialogTitleView target, Object source) {
        return new DialogTitleViewUnbinder<>(target, finder, source);
    }
}
