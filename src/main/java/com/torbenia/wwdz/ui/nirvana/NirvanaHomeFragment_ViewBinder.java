package com.torbenia.wwdz.ui.nirvana;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates view binding to NirvanaHomeFragmentBinding and returns its Unbinder.
 */
public class NirvanaHomeFragment_ViewBinder implements ViewBinder<NirvanaHomeFragment> {
    @Override
    public Unbinder bind(Finder finder, NirvanaHomeFragment target, Object source) {
        return new NirvanaHomeFragmentBinding<>(target, finder, source);
    }
}
