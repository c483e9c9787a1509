package com.torbenia.wwdz.ui.live.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the binding for the target's views and returns it as its Unbinder.
 */
public class ConsignmentListFragment_ViewBinder implements ViewBinder<ConsignmentListFragment> {
    @Override
    public Unbinder bind(Finder finder, ConsignmentListFragment target, Object source) {
        return new ConsignmentListFragmentBinding<>(target, finder, source);
    }
}
