/*
 * ButterKnife binder for the live tofu view: bind creates an unbinder of the matching type from
 * the finder, target and source, and returns it for later unbinding.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedDynamicTofuLiveViewNew_ViewBinder implements ViewBinder<VIPSelectedDynamicTofuLiveViewNew> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedDynamicTofuLiveViewNew target, Object source) {
        return new VIPSelectedDynamicTofuLiveViewNew_Unbinder<>(target, finder, source);
    }
}
