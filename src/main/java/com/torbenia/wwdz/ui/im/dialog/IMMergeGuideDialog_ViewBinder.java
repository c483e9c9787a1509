/*
 * Hands ButterKnife's target, finder and source to IMMergeGuideDialogBinder and returns it as the
 * Unbinder for IMMergeGuideDialog.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class IMMergeGuideDialog_ViewBinder implements ViewBinder<IMMergeGuideDialog> {

    @Override
    public Unbinder bind(Finder finder, IMMergeGuideDialog target, Object source) {
        return new IMMergeGuideDialogBinder<>(target, finder, source);
    }
}
