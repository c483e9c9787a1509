package com.torbenia.wwdz.ui.live.adapter;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife binder for ToolHolder; it hands off to ToolHolderBinder.
 */
public class LiveToolAdapter$ToolHolder_ViewBinder implements ViewBinder<LiveToolAdapter.ToolHolder> {

    @Override
    public Unbinder bind(Finder finder, LiveToolAdapter.ToolHolder target, Object source) {
        return new ToolHolderBinder<>(target, finder, source);
    }

}
