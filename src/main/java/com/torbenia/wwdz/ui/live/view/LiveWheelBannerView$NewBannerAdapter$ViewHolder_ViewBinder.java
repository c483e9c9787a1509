package com.torbenia.wwdz.ui.live.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveWheelBannerView$NewBannerAdapter$ViewHolder_ViewBinder
        implements ViewBinder<LiveWheelBannerView.NewBannerAdapter.ViewHolder> {

    @Override
    public Unbinder bind(Finder finder, LiveWheelBannerView.NewBannerAdapter.ViewHolder target, Object source) {
        return new NewBannerAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
