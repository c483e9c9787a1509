package com.torbenia.wwdz.ui.account.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginProtocolCheckView_ViewBinder implements ViewBinder<LoginProtocolCheckView> {
    @Override
    public Unbinder bind(Finder finder, LoginProtocolCheckView target, Object source) {
        // A new binder is created on every bind call for this target and source.
        return new LoginProtocolCheckBinder<>(target, finder, source);
    }
}
