/*
 * Butter Knife binder for FootLiveNewFragment: binding creates a FootLiveNewFragmentBinding for
 * the target and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FootLiveNewFragment_ViewBinder implements ViewBinder<FootLiveNewFragment> {
    @Override
    public Unbinder bind(Finder finder, FootLiveNewFragment target, Object source) {
        return new FootLiveNewFragmentBinding<>(target, finder, source);
    }
}
