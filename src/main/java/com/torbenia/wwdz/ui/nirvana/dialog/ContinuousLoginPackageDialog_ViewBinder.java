package com.torbenia.wwdz.ui.nirvana.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ContinuousLoginPackageDialog_ViewBinder implements ViewBinder<ContinuousLoginPackageDialog> {
    @Override
    public Unbinder bind(Finder finder, ContinuousLoginPackageDialog target, Object source) {
        return new ContinuousLoginPackageDialog_Unbinder<>(target, finder, source);
    }
}
