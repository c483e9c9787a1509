package com.torbenia.wwdz.ui.home.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands binding to HomeLiveActivityUnbinder, which assigns the activity's view fields.
 */
public class HomeLiveActivity_ViewBinder  implements ViewBinder<HomeLiveActivity> {
    @Override
    public Unbinder bind(Finder finder, HomeLiveActivity target, Object source) {
        return new HomeLiveActivityUnbinder<>(target, finder, source);
    }
}
