package com.torbenia.wwdz.ui.live.identifylive.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each bind creates a new binding that fills the fragment's bound view fields.
 */
public class IdentifyRecordImageTextListFragment_ViewBinder implements ViewBinder<IdentifyRecordImageTextListFragment> {

    @Override
    public Unbinder bind(Finder finder, final IdentifyRecordImageTextListFragment target, Object source) {
        return new IdentifyRecordImageTextListFragmentBinding<>(target, finder, source);
    }
}
