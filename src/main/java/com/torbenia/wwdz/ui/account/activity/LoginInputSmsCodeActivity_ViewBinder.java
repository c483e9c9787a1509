package com.torbenia.wwdz.ui.account.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the view binding for LoginInputSmsCodeActivity, passing along the finder and source
 * object.
 */
public class LoginInputSmsCodeActivity_ViewBinder implements ViewBinder<LoginInputSmsCodeActivity> {
    @Override
    public Unbinder bind(Finder finder, LoginInputSmsCodeActivity loginInputSmsCodeActivity, Object obj) {
        return new LoginInputSmsCodeActivity_ViewBinding<>(loginInputSmsCodeActivity, finder, obj);
    }
}
