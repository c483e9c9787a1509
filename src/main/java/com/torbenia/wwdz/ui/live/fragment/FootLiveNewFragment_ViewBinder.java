package com.torbenia.wwdz.ui.live.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Passes binding of FootLiveNewFragment's annotated views to FootLiveNewFragmentBinding, whose
 * Unbinder releases them.
 */
public class FootLiveNewFragment_ViewBinder implements ViewBinder<FootLiveNewFragment> {
    @Override
    public Unbinder bind(Finder finder, FootLiveNewFragment target, Object source) {
        return new FootLiveNewFragmentBinding<>(target, finder, source);
    }
}
