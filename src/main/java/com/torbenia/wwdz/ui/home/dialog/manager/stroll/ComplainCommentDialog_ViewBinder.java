/*
 * Supplies the view binding for ComplainCommentDialog: bind passes the target, finder and source
 * to a ComplainCommentDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ComplainCommentDialog_ViewBinder implements ViewBinder<ComplainCommentDialog> {
    @Override
    public Unbinder bind(Finder finder, ComplainCommentDialog target, Object source) {
        return new ComplainCommentDialogBinder<>(target, finder, source);
    }
}
