/*
 * Butter Knife ViewBinder for MainNewActivity: bind passes target, finder and source to a new
 * MainNewActivityBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainNewActivity_ViewBinder implements ViewBinder<MainNewActivity> {
    @Override
    public Unbinder bind(Finder finder, MainNewActivity target, Object source) {
        return new MainNewActivityBinder<>(target, finder, source);
    }
}
