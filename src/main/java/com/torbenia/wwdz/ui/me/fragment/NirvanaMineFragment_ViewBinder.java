/*
 * ButterKnife entry point for NirvanaMineFragment: bind() hands every view lookup to a new
 * NirvanaMineFragmentUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.me.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaMineFragment_ViewBinder implements ViewBinder<NirvanaMineFragment> {
    @Override
    public Unbinder bind(Finder finder, NirvanaMineFragment target, Object source) { return new NirvanaMineFragmentUnbinder<>(target, finder, source); }
}
