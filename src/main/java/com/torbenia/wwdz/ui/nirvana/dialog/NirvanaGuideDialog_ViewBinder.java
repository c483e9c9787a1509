package com.torbenia.wwdz.ui.nirvana.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class NirvanaGuideDialog_ViewBinder implements ViewBinder<NirvanaGuideDialog> {
    @Override
    public Unbinder bind(Finder finder, NirvanaGuideDialog target, Object source) {
        return new NirvanaGuideDialog_Unbinder<>(target, finder, source);
    }
}
