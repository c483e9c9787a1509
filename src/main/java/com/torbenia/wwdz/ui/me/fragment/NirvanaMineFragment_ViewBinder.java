package com.torbenia.wwdz.ui.me.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * The returned unbinder does the binding itself in its constructor.
 */
public class NirvanaMineFragment_ViewBinder implements ViewBinder<NirvanaMineFragment> {
    @Override
    public Unbinder bind(Finder finder, NirvanaMineFragment target, Object source) { return new NirvanaMineFragmentUnbinder<>(target, finder, source); }
}
