package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands the target's annotated views and click handler to the generated binder.
 */
public class NewLiveResTimeView_ViewBinder implements ViewBinder<NewLiveResTimeView> {
    @Override
    public Unbinder bind(Finder finder, NewLiveResTimeView target, Object source) {
        return new NewLiveResTimeViewBinder<>(target, finder, source);
    }
}
