package com.torbenia.wwdz.ui.live.userroomv2.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands the target's annotated views and click handler to the generated binder.
 */
public class NewLiveResTimeView_ViewBinder implements ViewBinder<NewLiveResTimeView> {
    @Override
    public Unbinder bind(Finder finder, NewLiveResTimeView target, Object source) {
        return new NewLiveResTimeViewBinder<>(target, finder, source);
    }
}
