/*
 * Butter Knife view binder for AddNewAddressActivity; each bind call returns a new
 * AddNewAddressActivityBinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AddNewAddressActivity_ViewBinder implements ViewBinder<AddNewAddressActivity> {

    @Override
    public Unbinder bind(Finder finder, final AddNewAddressActivity target, Object source) {
        return new AddNewAddressActivityBinder<>(target, finder, source);
    }
}
