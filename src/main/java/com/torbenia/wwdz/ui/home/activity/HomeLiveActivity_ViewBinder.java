/*
 * Binding entry point for HomeLiveActivity; it only builds a HomeLiveActivityUnbinder, whose
 * constructor does all the view lookups.
 */
package com.torbenia.wwdz.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeLiveActivity_ViewBinder  implements ViewBinder<HomeLiveActivity> {
    @Override
    public Unbinder bind(Finder finder, HomeLiveActivity target, Object source) {
        return new HomeLiveActivityUnbinder<>(target, finder, source);
    }
}
