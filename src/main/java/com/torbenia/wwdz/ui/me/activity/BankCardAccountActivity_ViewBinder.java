package com.torbenia.wwdz.ui.me.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the annotated views of BankCardAccountActivity from the given source via the finder.
 */
public class BankCardAccountActivity_ViewBinder implements ViewBinder<BankCardAccountActivity> {

    @Override
    public Unbinder bind(Finder finder, final BankCardAccountActivity target, Object source) {
        return new BankCardAccountActivityBinder<>(target, finder, source);
    }
}
