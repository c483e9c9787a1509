/*
 * Implements ButterKnife's ViewBinder for ContinuousLoginPackageDialog. bind hands the dialog, the
 * finder and the source to a new ContinuousLoginPackageDialog_Unbinder and returns it.
 */
package com.torbenia.wwdz.ui.nirvana.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ContinuousLoginPackageDialog_ViewBinder implements ViewBinder<ContinuousLoginPackageDialog> {
    @Override
    public Unbinder bind(Finder finder, ContinuousLoginPackageDialog target, Object source) {
        return new ContinuousLoginPackageDialog_Unbinder<>(target, finder, source);
    }
}
