/*
 * ButterKnife's factory for binding a PhoneLoginActivity. bind passes the target, finder and
 * source to a new PhoneLoginActivityBinder and returns that binder as the Unbinder.
 */
package com.torbenia.wwdz.ui.account.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhoneLoginActivity_ViewBinder implements ViewBinder<PhoneLoginActivity> {
    public PhoneLoginActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, PhoneLoginActivity target, Object source) {
        return new PhoneLoginActivityBinder<>(target, finder, source);
    }
}
