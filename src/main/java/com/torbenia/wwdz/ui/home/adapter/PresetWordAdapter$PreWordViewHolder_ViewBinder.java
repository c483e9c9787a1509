/*
 * ButterKnife binder for PresetWordAdapter.PreWordViewHolder that delegates to
 * PresetWordViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PresetWordAdapter$PreWordViewHolder_ViewBinder implements ViewBinder<PresetWordAdapter.PreWordViewHolder> {
    @Override
    public Unbinder bind(Finder finder, PresetWordAdapter.PreWordViewHolder target, Object source) {
        return new PresetWordViewBinder<>(target,finder,source);
    }
}
