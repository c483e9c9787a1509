/*
 * Butter Knife view binder for LiveToolAdapter.ToolHolder; bind hands the target, finder and
 * source to ToolHolderBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveToolAdapter$ToolHolder_ViewBinder implements ViewBinder<LiveToolAdapter.ToolHolder> {

    @Override
    public Unbinder bind(Finder finder, LiveToolAdapter.ToolHolder target, Object source) {
        return new ToolHolderBinder<>(target, finder, source);
    }

}
