/*
 * Implements ButterKnife's ViewBinder for NirvanaGuideDialog. bind passes the dialog, the finder
 * and the source to a new NirvanaGuideDialog_Unbinder and returns it.
 */
package com.torbenia.wwdz.ui.nirvana.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaGuideDialog_ViewBinder implements ViewBinder<NirvanaGuideDialog> {
    @Override
    public Unbinder bind(Finder finder, NirvanaGuideDialog target, Object source) {
        return new NirvanaGuideDialog_Unbinder<>(target, finder, source);
    }
}
