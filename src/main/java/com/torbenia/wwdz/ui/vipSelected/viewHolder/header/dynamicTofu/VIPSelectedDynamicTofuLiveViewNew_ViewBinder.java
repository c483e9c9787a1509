package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class VIPSelectedDynamicTofuLiveViewNew_ViewBinder implements ViewBinder<VIPSelectedDynamicTofuLiveViewNew> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedDynamicTofuLiveViewNew target, Object source) {
        // Binding is delegated to the unbinder's constructor.
        return new VIPSelectedDynamicTofuLiveViewNew_Unbinder<>(target, finder, source);
    }
}
