/*
 * Butter Knife ViewBinder for LivePayDialog; bind passes target, finder and source to a new
 * LivePayDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LivePayDialog_ViewBinder implements ViewBinder<LivePayDialog> {

    @Override
    public Unbinder bind(Finder finder, LivePayDialog target, Object source) {
        return new LivePayDialogBinder<>(target, finder, source);
    }

}
