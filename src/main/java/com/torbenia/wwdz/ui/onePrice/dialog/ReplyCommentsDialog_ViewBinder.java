/*
 * Satisfies ButterKnife's ViewBinder for the reply activity by returning a new
 * ReplyCommentsDialogBinder as the Unbinder.
 */
package com.torbenia.wwdz.ui.onePrice.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ReplyCommentsDialog_ViewBinder implements ViewBinder<ReplyCommentsDialog> {
    @Override
    public Unbinder bind(Finder finder, ReplyCommentsDialog target, Object source) {
        return new ReplyCommentsDialogBinder<ReplyCommentsDialog>(target, finder, source);
    }
}
