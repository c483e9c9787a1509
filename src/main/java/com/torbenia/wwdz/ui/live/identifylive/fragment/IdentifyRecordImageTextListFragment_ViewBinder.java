/*
 * Serves as the binding entry point for the fragment: bind builds the binding, which makes every
 * view lookup at once, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.identifylive.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class IdentifyRecordImageTextListFragment_ViewBinder implements ViewBinder<IdentifyRecordImageTextListFragment> {

    @Override
    public Unbinder bind(Finder finder, final IdentifyRecordImageTextListFragment target, Object source) {
        return new IdentifyRecordImageTextListFragmentBinding<>(target, finder, source);
    }
}
