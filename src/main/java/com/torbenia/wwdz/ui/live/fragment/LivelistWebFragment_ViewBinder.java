/*
 * Butter Knife view binder for LivelistWebFragment; each bind call creates a
 * LivelistWebFragmentBinding from the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LivelistWebFragment_ViewBinder implements ViewBinder<LivelistWebFragment> {
    public LivelistWebFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, LivelistWebFragment target, Object source) {
        return new LivelistWebFragmentBinding<>(target, finder, source);
    }
}
