/*
 * Butter Knife ViewBinder for DialogTestActivity: bind passes target, finder and source to a new
 * DialogTestActivityBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DialogTestActivity_ViewBinder implements ViewBinder<DialogTestActivity> {
    @Override
    public Unbinder bind(Finder finder, DialogTestActivity target, Object source) {
        return new DialogTestActivityBinder<>(target, finder, source);
    }
}
