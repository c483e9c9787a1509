/*
 * Binds a ConsignmentListFragment through ConsignmentListFragmentBinding, which receives the
 * target, finder and source and serves as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ConsignmentListFragment_ViewBinder implements ViewBinder<ConsignmentListFragment> {
    @Override
    public Unbinder bind(Finder finder, ConsignmentListFragment target, Object source) {
        return new ConsignmentListFragmentBinding<>(target, finder, source);
    }
}
