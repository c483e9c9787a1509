/*
 * Binder for ForumHomeActivity. It returns a ForumHomeActivityUnbinder, which attaches the click
 * listener when created and removes it when unbind is called.
 */
package com.torbenia.wwdz.ui.b2b.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ForumHomeActivity_ViewBinder implements ViewBinder<ForumHomeActivity> {
    @Override
    public Unbinder bind(Finder finder, ForumHomeActivity target, Object source) {
        return new ForumHomeActivityUnbinder<>(target, finder, source);
    }
}
