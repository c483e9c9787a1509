package com.torbenia.wwdz.ui.live.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveOfficialImmersiveView_ViewBinder implements ViewBinder<LiveOfficialImmersiveView> {
    @Override
    public Unbinder bind(Finder finder, LiveOfficialImmersiveView target, Object source) {
        return new LiveOfficialImmersiveViewBinder<>(target, finder, source);
    }
}
