/*
 * Butter Knife binder that constructs LoginInputSmsCodeActivity_ViewBinder2 with the activity,
 * finder and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.account.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginInputSmsCodeActivity_ViewBinder implements ViewBinder<LoginInputSmsCodeActivity> {
    @Override
    public Unbinder bind(Finder finder, LoginInputSmsCodeActivity loginInputSmsCodeActivity, Object source) {
        return new LoginInputSmsCodeActivity_ViewBinder2<>(loginInputSmsCodeActivity, finder, source);
    }
}
