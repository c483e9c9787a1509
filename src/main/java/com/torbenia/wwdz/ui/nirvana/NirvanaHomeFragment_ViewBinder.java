/*
 * Supplies ButterKnife with a NirvanaHomeFragmentBinding for the target, which does the binding
 * and serves as its Unbinder.
 */
package com.torbenia.wwdz.ui.nirvana;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaHomeFragment_ViewBinder implements ViewBinder<NirvanaHomeFragment> {
    @Override
    public Unbinder bind(Finder finder, NirvanaHomeFragment target, Object source) {
        return new NirvanaHomeFragmentBinding<>(target, finder, source);
    }
}
