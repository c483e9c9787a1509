/*
 * Hooks the clarity row holder into ButterKnife's binding: bind passes the target holder, finder
 * and source to a new ClarityHolderBinding, which it returns as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveClarityAdapter$ClarityHolder_ViewBinder implements ViewBinder<LiveClarityAdapter.ClarityHolder> {

    @Override
    public Unbinder bind(Finder finder, LiveClarityAdapter.ClarityHolder target, Object source) {
        return new ClarityHolderBinding<>(target, finder, source);
    }
}
