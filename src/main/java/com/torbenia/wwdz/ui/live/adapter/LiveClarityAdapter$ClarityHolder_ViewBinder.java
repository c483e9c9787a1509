package com.torbenia.wwdz.ui.live.adapter;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveClarityAdapter$ClarityHolder_ViewBinder implements ViewBinder<LiveClarityAdapter.ClarityHolder> {

    @Override
    public Unbinder bind(Finder finder, LiveClarityAdapter.ClarityHolder target, Object source) {
        // Each call creates a new binding for the given holder and source.
        return new ClarityHolderBinding<>(target, finder, source);
    }
}
