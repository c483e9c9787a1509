/*
 * Butter Knife ViewBinder for MainActivity: bind passes target, finder and source to a new
 * MainActivityBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
    @Override
    public Unbinder bind(Finder finder, MainActivity target, Object source) {
        return new MainActivityBinder<>(target, finder, source);
    }
}
