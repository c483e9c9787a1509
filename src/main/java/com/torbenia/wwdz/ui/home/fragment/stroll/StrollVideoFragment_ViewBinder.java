package com.torbenia.wwdz.ui.home.fragment.stroll;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates to StrollVideoFragmentViewBinding. Its unbind also does nothing.
 */
public class StrollVideoFragment_ViewBinder implements ViewBinder<StrollVideoFragment> {
    @Override
    public Unbinder bind(Finder finder, StrollVideoFragment target, Object source) {
        return new StrollVideoFragmentViewBinding<>(target, finder, source);
    }
}
