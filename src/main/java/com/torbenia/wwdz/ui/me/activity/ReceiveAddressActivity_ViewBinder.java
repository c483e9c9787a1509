/*
 * Butter Knife entry that gives each bind call a new ReceiveAddressActivityBinder made from the
 * target, finder and source.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ReceiveAddressActivity_ViewBinder implements ViewBinder<ReceiveAddressActivity> {
    @Override
    public Unbinder bind(Finder finder, ReceiveAddressActivity target, Object source) {
        return new ReceiveAddressActivityBinder<>(target, finder, source);
    }
}
