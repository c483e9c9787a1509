package com.torbenia.wwdz.ui.live.userroomv2.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands the target's annotated views to the generated binder for wiring.
 */
public class NewFansView_ViewBinder implements ViewBinder<NewFansView> {
    @Override
    public Unbinder bind(Finder finder, NewFansView target, Object source) {
        return new NewFansViewBinder<>(target, finder, source);
    }
}
