/*
 * Hooks the activity into ButterKnife's binding by handing the target, finder and source to
 * `RealPersonAuthActivityBinder`, which returns the `Unbinder`.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RealPersonAuthActivity_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.me.activity.RealPersonAuthActivity> {
    @Override
    public Unbinder bind(Finder finder, com.torbenia.wwdz.ui.me.activity.RealPersonAuthActivity target, Object source) {
        return new RealPersonAuthActivityBinder<>(target, finder, source);
    }
}
