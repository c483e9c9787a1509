/*
 * Connects ButterKnife to this dialog: bind creates a CommunityShareDialogBinder for the target,
 * finder and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CommunityShareDialog_ViewBinder implements ViewBinder<CommunityShareDialog> {
    @Override
    public Unbinder bind(Finder finder, CommunityShareDialog target, Object source) {
        return new CommunityShareDialogBinder<>(target, finder, source);
    }
}
